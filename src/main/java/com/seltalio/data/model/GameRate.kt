/*
 * Serializable record linking a game's id and name to its Double rate.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GameRate(
    val gameId: String,
    val gameName: String,
    val rate: Double
)
