/*
 * Aggregate passbook totals decoded by kotlinx.serialization; bets and wins are counts, the other
 * fields monetary Doubles.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PassbookSummary(
    val totalCredits: Double,
    val totalDebits: Double,
    val currentBalance: Double,
    val totalBets: Int,
    val totalWins: Int,
    val totalDeposits: Double,
    val totalWithdrawals: Double
)
