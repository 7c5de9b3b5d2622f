package com.seltalio.presentation.viewmodel

import android.util.Log
import com.seltalio.utils.ErrorParser
import kotlinx.coroutines.flow.update

private suspend fun BetPlacementViewModel.placeBetCoroutine(gameType: String, betNumber: String, betAmount: Double, marketId: String, session: String) {
        Log.d("BetPlacementViewModel", "Placing bet: $gameType - $betNumber - ₹$betAmount")

        // Clears any earlier bet error before the request so an old message isn't shown while this
        // bet is in flight.
        _uiState.update { it.copy(isPlacingBet = true, betError = null) }

        val result = bettingRepository.placeBet(
            marketId = marketId,
            gameType = gameType,
            betNumber = betNumber,
            betAmount = betAmount,
            session = session
        )

        // Exactly one branch runs, and either way isPlacingBet goes back to false so the busy
        // state always ends.
        result.fold(
            onSuccess = { message ->
                Log.d("BetPlacementViewModel", "Bet placed successfully: $message")
                _uiState.update {
                    // betError was already cleared on entry, so a success leaves no bet error
                    // behind.
                    it.copy(
                        isPlacingBet = false,
                        error = null,
                        betPlaced = true
                    )
                }
                // Reload betting history
                loadBettingHistory(gameType, marketId)
            },
            onFailure = { error ->
                Log.e("BetPlacementViewModel", "Bet placement failed", error)
                _uiState.update {
                    // Only the exception message is passed on; if it is null, ErrorParser receives
                    // null.
                    it.copy(
                        isPlacingBet = false,
                        betPlaced = false,
                        betError = ErrorParser.parseBettingError(error.message)
                    )
                }
            }
        )
    
}
