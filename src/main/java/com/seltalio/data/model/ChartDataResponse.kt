/*
 * Holds one market's chart response for kotlinx.serialization decoding: its identity, date range,
 * result count, results and weekly data.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChartDataResponse(
    val marketId: String,
    val marketName: String,
    val dateRange: DateRange,
    val totalResults: Int,
    val results: List<ChartResult>,
    val weeklyData: List<WeeklyData>
)
