/*
 * Kotlinx-serializable payload that pairs one time-slot string with a list of bets.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlinePlaceBetRequest(
    val timeSlot: String,
    val bets: List<StarlineBet>
)
