/*
 * Serializable POST body for generatePana: a game type and input string.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class GeneratePanaRequest(
    val gameType: String,
    val input: String,
)
