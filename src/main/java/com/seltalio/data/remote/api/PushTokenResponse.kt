/*
 * Serializable reply to a push-token call, carrying a success flag and message.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenResponse(
    val success: Boolean,
    val message: String
)
