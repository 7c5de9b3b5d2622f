/*
 * Describes one notification record as decoded from JSON, mapping snake_case and
 * underscore-prefixed keys onto Kotlin properties and keeping timestamps as unparsed strings.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any property without a default is missing; only the nullable properties
 * defaulted to null may be absent or null.
 */
@Serializable
data class Notification(
    @SerialName("_id")
    val id: String,

    @SerialName("notification_id")
    val notificationId: String? = null,

    @SerialName("user_id")
    val userId: String,

    val title: String,
    val message: String,

    val image: String? = null,
    val type: String,

    @SerialName("is_read")
    val isRead: Boolean,

    @SerialName("delivery_status")
    val deliveryStatus: String,

    @SerialName("created_at")
    val createdAt: String,

    @SerialName("read_at")
    val readAt: String? = null,

    @SerialName("__v")
    val version: Int? = null
)
