/*
 * Holds one page of starline betting history items plus its pagination counters.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineBettingHistoryData(
    val bets: List<StarlineBettingHistoryItem>,
    val totalPages: Int,
    val currentPage: Int,
    val total: Int
)
