/*
 * Holds one page of bet history from kotlinx.serialization, with the current page, page count and
 * overall total.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BettingHistoryResponse(
    val bets: List<BetHistory>,
    val totalPages: Int,
    val currentPage: String,
    val total: Int
)
