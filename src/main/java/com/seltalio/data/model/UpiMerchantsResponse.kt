/*
 * Serializable response wrapper pairing a success flag with the UPI merchants payload.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpiMerchantsResponse(
    val success: Boolean,
    val data: UpiMerchantsData
)
