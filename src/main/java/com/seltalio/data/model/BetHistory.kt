package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model représentant une entrée dans l'historique des paris
 */
@Serializable
data class BetHistory(
    @SerialName("_id") val id: String,
    val memberId: String,
    val marketId: MarketInfo,
    val gameType: String,
    val betNumber: String,
    val betAmount: Int,
    val winAmount: Int,
    val status: String,
    val session: String,
    val betDate: String,
    val createdAt: String,
    val updatedAt: String
)
