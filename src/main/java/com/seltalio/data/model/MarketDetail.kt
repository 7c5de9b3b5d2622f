/*
 * Holds one market's schedule, status, optional results and game types as serializable data.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input without the three result fields, leaving them null, but requires every
 * other field.
 */
@Serializable
data class MarketDetail(
    val id: String,
    val name: String,
    val openTime: String,
    val closeTime: String,
    val status: String,
    val openResult: String? = null,
    val closeResult: String? = null,
    val jodiResult: String? = null,
    val gameTypes: List<MarketGameType>
)
