/*
 * Serializable request pairing a game type string with an input string.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneratePanaRequest(
    val gameType: String,
    val input: String
)
