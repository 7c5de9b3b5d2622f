package com.seltalio.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.update

import kotlin.text.toIntOrNull

/**
 * Load betting history
 */
private suspend fun BetPlacementViewModel.loadBettingHistory(gameType: String, marketId: String, page: Int) {
        Log.d("BetPlacementViewModel", "Loading betting history - Game: $gameType, Market: $marketId, Page: $page")
        
        _uiState.update { 
            it.copy(isLoadingHistory = true) 
        }
    
        // Pages are always requested 50 bets at a time.
        val result = bettingRepository.getGameSpecificBettingHistory(gameType, marketId, page, 50)
    
        result.onSuccess { response ->
        Log.d("BetPlacementViewModel", "Loaded ${response.bets.size} bets")
        // Each load replaces bettingHistory with just the returned page; pages are not appended.
        _uiState.update { 
            it.copy(
                isLoadingHistory = false,
                bettingHistory = response.bets,
                totalHistoryPages = response.totalPages,
                currentHistoryPage = response.currentPage.toIntOrNull() ?: 1
            ) 
        }
        }.onFailure { error ->
        Log.e("BetPlacementViewModel", "Failed to load betting history", error)
        // On failure the earlier history and page numbers are kept, and historyError is never
        // cleared when a later load succeeds.
        _uiState.update { 
            it.copy(
                isLoadingHistory = false,
                historyError = error.message
            ) 
        }
        }
}
