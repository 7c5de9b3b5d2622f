package com.seltalio.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.update

/**
 * Asks the repository whether a bet is acceptable before placing it, and records the outcome in
 * the UI state.
 */
internal suspend fun BetPlacementViewModel.runBetValidation(
    marketId: String,
    gameType: String,
    betNumber: String,
    betAmount: Double,
    session: String
) {
    Log.d("BetPlacementViewModel", "Validating bet: $gameType - $betNumber")
    
    // The previous validationError is cleared first, so it only ever describes the latest attempt.
    _uiState.update { it.copy(isValidating = true, validationError = null) }
    
    bettingRepository.validateBet(
        marketId,
        gameType,
        betNumber,
        betAmount,
        session
    ).fold(
        onSuccess = { response ->
            Log.d("BetPlacementViewModel", "Validation result: ${response.isValid}")
            _uiState.update { 
                it.copy(
                    isValidating = false,
                    isValid = response.isValid,
                    validationMessage = response.message
                ) 
            }
        },
        onFailure = { error ->
            Log.e("BetPlacementViewModel", "Validation failed", error)
            _uiState.update { 
                // A failed request counts as invalid, and the raw exception message is stored,
                // which may be null.
                it.copy(
                    isValidating = false,
                    isValid = false,
                    validationError = error.message
                ) 
            }
        }
    )
}
