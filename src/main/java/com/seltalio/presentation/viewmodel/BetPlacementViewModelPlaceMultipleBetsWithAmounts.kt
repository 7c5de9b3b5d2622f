package com.seltalio.presentation.viewmodel

import android.util.Log
import com.seltalio.utils.ErrorParser
import kotlinx.coroutines.flow.update
import kotlin.Triple

/**
 * Each Triple is (betNumber, amount, session), so the amount and session can differ per bet while
 * the game and market are shared.
 */
private suspend fun BetPlacementViewModel.placeMultipleBetsWithAmountsCoroutine(bets: List<Triple<String, Double, String>>, gameType: String, marketId: String) {
        Log.d("BetPlacementViewModel", "Placing ${bets.size} bets with individual amounts sequentially")

        // Set once for the whole batch; it is reset only after the loop, in either branch.
        _uiState.update { it.copy(isPlacingBet = true, betError = null) }

        var successCount = 0
        var failCount = 0
        val errors = mutableListOf<String>()

        // Bets are placed one after another
        bets.forEachIndexed { index, (betNumber, betAmount, session) ->
            Log.d("BetPlacementViewModel", "Placing bet ${index + 1}/${bets.size}: $betNumber for ₹$betAmount ($session)")
            
            val result = bettingRepository.placeBet(
                marketId = marketId,
                gameType = gameType,
                betNumber = betNumber,
                betAmount = betAmount,
                session = session
            )

            // A failed bet is counted and the loop moves on, so later bets still go through.
            if (result.isSuccess) {
                successCount++
                Log.d("BetPlacementViewModel", "Bet $successCount placed successfully")
            } else {
                failCount++
                errors.add(result.exceptionOrNull()?.message ?: "Unknown error")
                Log.e("BetPlacementViewModel", "Bet placement failed: ${result.exceptionOrNull()?.message}")
            }
        }

        // Partial success still sets betPlaced, e.g. 1 of 4 placed gives "1 bets placed. 3 failed:
        // …", with only the first error parsed.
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
            // Also reload wallet balance
            loadWalletBalance()
        } else {
            // Also reached when bets is empty, with no errors collected, so null is parsed.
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
