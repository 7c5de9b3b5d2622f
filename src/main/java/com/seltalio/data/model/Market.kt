/*
 * Holds a market record decoded with kotlinx.serialization, mapping the JSON key _id onto id.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults are required, so decoding fails if one is absent; the nullable fields
 * become null when missing.
 */
@Serializable
data class Market(
    @SerialName("_id")
    val id: String,
    val marketName: String,
    val marketOpenTime: String,
    val marketCloseTime: String,
    val marketType: String,
    val marketStatus: String? = null,
    val status: String? = null,
    val hot: Boolean? = null,
    val gameTypes: List<MarketGameType>? = null
)
