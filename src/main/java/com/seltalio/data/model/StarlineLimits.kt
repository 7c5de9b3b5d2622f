package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Data class representing a bet limit range.
 */
@Serializable
data class StarlineLimits(
    val minBet: Int,
    val maxBet: Int
)
