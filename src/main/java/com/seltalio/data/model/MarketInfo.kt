/*
 * Serializable market name paired with an id that is read from the "_id" key.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketInfo(
    @SerialName("_id") val id: String,
    val marketName: String
)
