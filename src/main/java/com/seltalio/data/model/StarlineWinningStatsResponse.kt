/*
 * Pairs a success flag with the starline statistics payload it carries.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineWinningStatsResponse(
    val success: Boolean,
    val data: StarlineWinningStatsData
)
