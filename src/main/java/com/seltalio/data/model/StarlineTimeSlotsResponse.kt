/*
 * Serializable response pairing a success flag with a required StarlineData payload.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineTimeSlotsResponse(
    val success: Boolean,
    val data: StarlineData
)
