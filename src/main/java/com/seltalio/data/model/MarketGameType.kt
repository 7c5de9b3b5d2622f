/*
 * Serializable game type with a rate, description and bet limits that default to null when absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MarketGameType(
    val id: Int,
    val name: String,
    val rate: Double,
    val description: String,
    val minBet: Double? = null,
    val maxBet: Double? = null
)
