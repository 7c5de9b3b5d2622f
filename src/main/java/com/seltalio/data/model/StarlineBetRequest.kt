/*
 * Carries one starline bet's market, game, number and amount as a serializable payload.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineBetRequest(
    val marketId: String,
    val gameId: String,
    val number: String,
    val amount: Double
)
