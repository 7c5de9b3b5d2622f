package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Models mapping to the backend's expectations for placing bets
 */
@Serializable
data class BetRequest(
    val marketId: String,
    val gameType: String,
    val betNumber: String,
    val betAmount: Double,
    val session: String? = null
)
