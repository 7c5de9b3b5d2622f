/*
 * Serializable reply to placing a Starline bet; data is optional in the payload and defaults to
 * null when absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlinePlaceBetResponse(
    val status: String,
    val success: Boolean,
    val message: String,
    val data: StarlinePlaceBetData? = null,
)
