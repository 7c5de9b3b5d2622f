/*
 * Serializable forgot-password reply pairing a success flag with a message.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordResponse(
    val success: Boolean,
    val message: String
)
