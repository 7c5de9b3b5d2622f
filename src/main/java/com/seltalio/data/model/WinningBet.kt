/*
 * Describes a winning bet decoded from JSON, mapping the "_id" key to id.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only resultDate may be absent or null; any other missing key makes decoding fail.
 */
@Serializable
data class WinningBet(
    @SerialName("_id") val id: String,
    val memberId: String,
    val marketId: MarketInfo,
    val gameType: String,
    val betNumber: String,
    val betAmount: Double,
    val winAmount: Double,
    val status: String,
    val session: String,
    val betDate: String,
    val resultDate: String? = null,
    val createdAt: String,
    val updatedAt: String
)
