/*
 * Carries aggregate starline bet counts, amounts, net profit and win rate as one serializable
 * value nested inside StarlineWinningStatsResponse.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineWinningStatsData(
    val totalBets: Int,
    val totalWins: Int,
    val totalLosses: Int,
    val pendingBets: Int,
    val totalBetAmount: Double,
    val totalWinAmount: Double,
    val netProfit: Double,
    val winRate: Double
)
