/*
 * Serializable push-token record mapping key _id to id; each field defaults to null when missing.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushTokenData(
    @SerialName("_id") val id: String? = null,
    val pushToken: String? = null,
    val deviceType: String? = null,
    val deviceName: String? = null
)
