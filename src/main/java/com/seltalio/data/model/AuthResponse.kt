/*
 * Serializable auth reply: a success flag and message, with an optional token and a user under
 * either member or data.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val success: Boolean,
    val message: String,
    val token: String? = null,
    val member: User? = null,
    val data: User? = null
)
