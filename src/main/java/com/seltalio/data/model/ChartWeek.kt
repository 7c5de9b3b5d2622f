/*
 * Serializable week, identified by weekNumber, holding an ordered list of ChartDay entries.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChartWeek(
    val weekNumber: Int,
    val days: List<ChartDay>
)
