package com.seltalio.presentation.viewmodel

import android.util.Log

import com.seltalio.utils.ErrorParser

import kotlinx.coroutines.flow.update

/**
 * Runs one sangam bet request for this view model, setting isPlacingBet while it is in flight and
 * leaving either betPlaced or a parsed error in the UI state.
 */
internal suspend fun BetPlacementViewModel.runSangamBetPlacement(
    marketId: String, gameId: String, openPana: String, closePana: String,
    amount: Double, session: String
) {
    Log.d("BetPlacementViewModel", "Placing sangam bet: $gameId - $openPana/$closePana")
    // Any earlier error is cleared before the call, so an old failure cannot show beside a new
    // success.
    _uiState.update { state ->
        state.copy(
            isPlacingBet = true,
            error = null
        )
    }

    // On success betResponse is reset to null, since only the message comes back and it is just
    // logged.
    bettingRepository.placeSangamBet(
        marketId,
        gameId,
        openPana,
        closePana,
        amount,
        session
    ).fold(
        onSuccess = { message ->
            Log.d("BetPlacementViewModel", "Sangam bet placed successfully: $message")
            _uiState.update { state ->
                state.copy(
                    isPlacingBet = false,
                    betResponse = null,
                    betPlaced = true
                )
            }
        },
        onFailure = { exception ->
            Log.e("BetPlacementViewModel", "Sangam bet placement failed", exception)
            _uiState.update { state ->
                state.copy(
                    isPlacingBet = false,
                    betPlaced = false,
                    error = ErrorParser.parseBettingError(exception.message)
                )
            }
        }
    )
}
