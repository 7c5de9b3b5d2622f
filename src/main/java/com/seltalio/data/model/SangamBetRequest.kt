package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Body of a sangam bet: the open and close sides go as separate fields.
 */
@Serializable
data class SangamBetRequest(
    val marketId: String,
    val gameId: String,
    val openPana: String,
    val closePana: String,
    val amount: Double,
    val session: String
)
