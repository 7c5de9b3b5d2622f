/*
 * Serializable record grouping one numbered week's chart results with its start and end strings.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WeeklyData(
    val weekNumber: Int,
    val weekStart: String,
    val weekEnd: String,
    val results: List<ChartResult>
)
