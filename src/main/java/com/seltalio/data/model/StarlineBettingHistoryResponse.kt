/*
 * Pairs a success flag with starline betting history data for kotlinx JSON decoding.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineBettingHistoryResponse(
    val success: Boolean,
    val data: StarlineBettingHistoryData
)
