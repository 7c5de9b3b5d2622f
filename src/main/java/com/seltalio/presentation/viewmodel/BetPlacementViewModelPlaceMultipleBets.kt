package com.seltalio.presentation.viewmodel

import android.util.Log
import com.seltalio.utils.ErrorParser
import kotlinx.coroutines.flow.update

private suspend fun BetPlacementViewModel.placeMultipleBetsCoroutine(betNumbers: List<String>, gameType: String, marketId: String, betAmount: Double, session: String) {
        Log.d("BetPlacementViewModel", "Placing ${betNumbers.size} bets sequentially")

        // Set once for the whole batch, not per bet, so the busy state stays on until every bet
        // has been tried.
        _uiState.update { it.copy(isPlacingBet = true, betError = null) }

        var successCount = 0
        var failCount = 0
        val errors = mutableListOf<String>()

        // Bets are placed one after another
        for (betNumber in betNumbers) {
            // Counts so far plus one gives the 1-based position, e.g. after 2 successes and 1
            // failure this is bet 4.
            Log.d("BetPlacementViewModel", "Placing bet ${successCount + failCount + 1}/${betNumbers.size}: $betNumber")
            
            val result = bettingRepository.placeBet(
                marketId = marketId,
                gameType = gameType,
                betNumber = betNumber,
                betAmount = betAmount,
                session = session
            )

            // A failure doesn't stop the loop; each later bet is still attempted, one at a time.
            if (result.isSuccess) {
                successCount++
                Log.d("BetPlacementViewModel", "Bet $successCount placed successfully")
            } else {
                failCount++
                errors.add(result.exceptionOrNull()?.message ?: "Unknown error")
                Log.e("BetPlacementViewModel", "Bet placement failed: ${result.exceptionOrNull()?.message}")
            }
        }

        // Any single success counts as placed. With 3 successes and 2 failures, betPlaced is true
        // and the message reads "3 bets placed. 2 failed: …". An empty list leaves both counts at
        // 0 and takes the else branch with a null error.
        if (successCount > 0) {
            Log.d("BetPlacementViewModel", "All bets processed: $successCount succeeded, $failCount failed")
            _uiState.update {
                it.copy(
                    isPlacingBet = false,
                    betPlaced = true,
                    betError = if (failCount > 0) "$successCount bets placed. $failCount failed: ${ErrorParser.parseBettingError(errors.firstOrNull())}" else null
                )
            }
            // Reload betting history
            loadBettingHistory(gameType, marketId)
        } else {
            // Only the first collected error is shown; the rest are only logged.
            Log.e("BetPlacementViewModel", "All bets failed")
            _uiState.update {
                it.copy(
                    isPlacingBet = false,
                    betPlaced = false,
                    betError = ErrorParser.parseBettingError(errors.firstOrNull())
                )
            }
        }
    
}
