/*
 * Serializable response that holds an unread count as a plain Int.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UnreadCountResponse(
    val count: Int
)
