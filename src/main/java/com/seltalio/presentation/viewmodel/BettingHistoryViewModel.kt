/*
 * Holds the paged list of past bets for a screen as one state flow. The first load and refresh
 * both replace the list and page counters from a repository result, while loading more adds the
 * next page's bets after the ones already shown. Each call runs in the view model's scope, and a
 * failure is kept as an error message until cleared.
 */
package com.seltalio.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.BettingHistoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BettingHistoryViewModel @Inject constructor(
    private val bettingHistoryRepository: BettingHistoryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(BettingHistoryUiState())
    val uiState: StateFlow<BettingHistoryUiState> = _uiState.asStateFlow()

    init {
        loadBettingHistory()
    }

    fun loadBettingHistory() {
        viewModelScope.launch {
            // Showing the spinner and dropping any old error before the request means a retry
            // starts from a clean state.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            // A currentPage that is not a number falls back to 1, so a value like "abc" sends
            // paging back to the first page instead of throwing.
            bettingHistoryRepository.getBettingHistory()
                .onSuccess { response ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        bets = response.bets,
                        totalPages = response.totalPages,
                        currentPage = response.currentPage.toIntOrNull() ?: 1,
                        total = response.total
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to load betting history"
                    )
                }
        }
    }

    /**
     * Unlike the full load, this leaves isLoading untouched, and on failure it keeps the bets
     * already shown and only sets the error.
     */
    fun loadMoreBets() {
        viewModelScope.launch {
            val currentPage = _uiState.value.currentPage
            val totalPages = _uiState.value.totalPages
            
            // With currentPage 3 and totalPages 3 nothing is fetched; with 2 of 3, page 3 is
            // requested. A result of zero pages also stops here.
            if (currentPage >= totalPages) return@launch
            
            // New bets are joined after the existing ones, so the list keeps page order.
            bettingHistoryRepository.loadMoreBets(currentPage + 1)
                .onSuccess { response ->
                    _uiState.value = _uiState.value.copy(
                        bets = _uiState.value.bets + response.bets,
                        totalPages = response.totalPages,
                        currentPage = response.currentPage.toIntOrNull() ?: 1,
                        total = response.total
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        error = error.message ?: "Failed to load more bets"
                    )
                }
        }
    }

    /**
     * Same state changes as loadBettingHistory, but the data comes from the repository's refresh
     * call.
     */
    fun refreshBettingHistory() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            bettingHistoryRepository.refreshBettingHistory()
                .onSuccess { response ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        bets = response.bets,
                        totalPages = response.totalPages,
                        currentPage = response.currentPage.toIntOrNull() ?: 1,
                        total = response.total
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to refresh betting history"
                    )
                }
        }
    }

    /**
     * Only stores the chosen status; no request is made and bets are not narrowed here.
     */
    fun filterByStatus(status: String) {
        _uiState.value = _uiState.value.copy(selectedFilter = status)
    }

    /**
     * Lets the screen dismiss a shown error without touching the loaded data.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
}
