/*
 * Kotlinx-serializable summary of placed bets: count, integer total, fractional remaining balance,
 * and per-bet details.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlinePlaceBetData(
    val betsPlaced: Int,
    val totalAmount: Int,
    val remainingBalance: Double,
    val bets: List<StarlineBetDetail>
)
