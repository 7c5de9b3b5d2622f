/*
 * Holds the screen state for the Starline time slots and fills it from StarlineRepository on
 * request. loadTimeSlots runs in viewModelScope, marks the state as loading, then writes either
 * the market data or an error message from the repository's Result into one StarlineUiState.
 * clearError only drops the message, and observers read the read-only uiState flow.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.repository.StarlineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "StarlineViewModel"

@HiltViewModel
class StarlineViewModel @Inject constructor(
    private val starlineRepository: StarlineRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(StarlineUiState())
    val uiState: StateFlow<StarlineUiState> = _uiState.asStateFlow()

    fun loadTimeSlots() {
        viewModelScope.launch {
            // Clears any earlier error first, so a retry shows only the loading state, not a stale
            // message.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            starlineRepository.getTimeSlots()
                .onSuccess { marketData ->
                    Log.d(TAG, "Loaded Starline data with ${marketData.timeSlots.size} time slots")
                    _uiState.update { 
                        it.copy(
                            isLoading = false, 
                            marketData = marketData,
                            error = null
                        ) 
                    }
                }
                .onFailure { exception ->
                    Log.e(TAG, "Error loading Starline data", exception)
                    // Failure keeps the previous marketData through the copy, so slots loaded
                    // earlier stay visible beside the error; a null exception message falls back
                    // to the fixed text.
                    _uiState.update { 
                        it.copy(
                            isLoading = false, 
                            error = exception.message ?: "Failed to load Starline games"
                        ) 
                    }
                }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
