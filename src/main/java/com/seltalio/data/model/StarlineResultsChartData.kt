/*
 * Serializable month, year and StarlineDayResult list, all required since none has a default.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineResultsChartData(
    val month: Int,
    val year: Int,
    val results: List<StarlineDayResult>
)
