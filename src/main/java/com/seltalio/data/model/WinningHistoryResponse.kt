/*
 * Serializable page of winning bets with their summary and pagination; filters are optional in
 * input and default to an empty map.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WinningHistoryResponse(
    val winnings: List<WinningBet>,
    val summary: WinningSummary,
    val pagination: WinningPaginationInfo,
    val filters: Map<String, String> = emptyMap()
)
