/*
 * Immutable snapshot of the winnings screen: loaded bets, totals, paging data, load and error
 * flags, and the page and filters last loaded, which later loads reuse.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.WinningBet
import com.seltalio.data.model.WinningPaginationInfo
import com.seltalio.data.model.WinningSummary

data class WinningsUiState(
    val winnings: List<WinningBet> = emptyList(),
    val summary: WinningSummary = WinningSummary(0.0, 0, 0.0, 0.0),
    val pagination: WinningPaginationInfo = WinningPaginationInfo(0, 0, 1, 10),
    val isLoading: Boolean = false,
    val error: String? = null,
    val currentPage: Int = 1,
    val selectedMarketId: String? = null,
    val selectedGameType: String? = null
)
