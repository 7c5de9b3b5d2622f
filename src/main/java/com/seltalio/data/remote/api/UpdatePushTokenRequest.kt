package com.seltalio.data.remote.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO para actualização de token de push notification
 */
@Serializable
data class UpdatePushTokenRequest(
    @SerialName("pushToken")
    val pushToken: String,
    @SerialName("deviceType")
    val deviceType: String,
    @SerialName("deviceName")
    val deviceName: String? = null
)
