/*
 * Loads winning bets page by page from WinningRepository and publishes them as one
 * WinningsUiState. Every public action funnels into loadWinningHistory, which cancels the running
 * load, so only the newest request writes the state. Paging and refresh read the page and filters
 * stored by the last successful load. Filter changes and refresh restart at page 1.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.WinningRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WinningsViewModel @Inject constructor(
    private val winningRepository: WinningRepository
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(WinningsUiState())
    val uiState: StateFlow<WinningsUiState> = _uiState.asStateFlow()

    // The load in flight; a new load cancels it, so an older page or filter never lands last.
    private var loadJob: Job? = null
    
    /**
     * Loads the first page with no filters as soon as the view model is created.
     */
    init {
        loadWinningHistory()
    }
    
    fun loadWinningHistory(
        page: Int = 1,
        marketId: String? = null,
        gameType: String? = null
    ) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                val response = winningRepository.getWinningHistory(
                    page = page,
                    limit = 10,
                    marketId = marketId,
                    gameType = gameType
                )
                
                _uiState.update {
                    it.copy(
                        winnings = if (page == 1) response.winnings else it.winnings + response.winnings,
                        summary = response.summary,
                        pagination = response.pagination,
                        isLoading = false,
                        currentPage = page,
                        selectedMarketId = marketId,
                        selectedGameType = gameType
                    )
                }
            } catch (e: Exception) {
                // A cancelled load ends here without touching the state of the load that replaced it.
                ensureActive()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = e.message ?: "Failed to load winning history"
                    )
                }
            }
        }
    }
    
    fun loadNextPage() {
        val currentState = _uiState.value
        // The isLoading check stops a scroll request from cancelling a load already running, such
        // as a new filter. With currentPage 2 and totalPages 3 it asks for page 3; at 3 of 3 it
        // does nothing.
        if (!currentState.isLoading && currentState.currentPage < currentState.pagination.totalPages) {
            loadWinningHistory(
                page = currentState.currentPage + 1,
                marketId = currentState.selectedMarketId,
                gameType = currentState.selectedGameType
            )
        }
    }
    
    fun loadMoreWinnings() = loadNextPage()

    fun refresh() {
        // Goes back to page 1 with the current filters, so the list is replaced rather than
        // extended.
        loadWinningHistory(
            marketId = _uiState.value.selectedMarketId,
            gameType = _uiState.value.selectedGameType
        )
    }
    
    fun filterByMarket(marketId: String?) {
        // Changing one filter keeps the other and restarts at page 1, since page defaults to 1.
        loadWinningHistory(marketId = marketId, gameType = _uiState.value.selectedGameType)
    }
    
    fun filterByGameType(gameType: String?) {
        loadWinningHistory(marketId = _uiState.value.selectedMarketId, gameType = gameType)
    }
    
    fun clearFilters() {
        loadWinningHistory(marketId = null, gameType = null)
    }
}
