package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.BetHistory

// Betting History UI State
data class BettingHistoryUiState(
    val isLoading: Boolean = false,
    val bets: List<BetHistory> = emptyList(),
    val totalPages: Int = 1,
    val currentPage: Int = 1,
    val total: Int = 0,
    val error: String? = null,
    val selectedFilter: String = "All"
)
