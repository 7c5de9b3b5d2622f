/*
 * Wraps a notification list, which decodes as empty when the field is absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    val notifications: List<Notification> = emptyList()
)
