/*
 * Serializable response envelope pairing a success flag with its results chart data.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineResultsChartResponse(
    val success: Boolean,
    val data: StarlineResultsChartData
)
