package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Data models for Chart feature
 */

@Serializable
data class ChartData(
    val marketId: String,
    val marketName: String,
    val weeks: List<ChartWeek>
)
