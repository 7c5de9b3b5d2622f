package com.seltalio.data.remote.api

/**
 * Holds only the count, with no success flag, unlike PushTokenResponse.
 */
data class UnreadCountResponse(
    val count: Int
)
