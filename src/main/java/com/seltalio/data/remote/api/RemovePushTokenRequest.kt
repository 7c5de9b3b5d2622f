/*
 * Serializable request body naming the push token string to remove.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class RemovePushTokenRequest(
    val pushToken: String
)
