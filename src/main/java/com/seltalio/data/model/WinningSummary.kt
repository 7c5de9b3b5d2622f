/*
 * Serializable data holder for total winnings, winning-bet count, total bet amount and net profit.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WinningSummary(
    val totalWinnings: Double,
    val totalWinningBets: Int,
    val totalBetAmount: Double,
    val netProfit: Double
)
