package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Response wrapper for game rates API.
 */
@Serializable
data class StarlineGameRatesResponse(
    val success: Boolean,
    val data: StarlineGameRatesData
)
