/*
 * Manages a Starline bet slip for one time slot. The number and stake the user types become a
 * detected game type and a potential winning, valid entries are collected into a list of bets, and
 * the list is sent to the repository in one request. All state lives in a single StateFlow of
 * StarlineBetUiState, which each method rewrites with copy. Edits clear errorMessage, and each
 * failed check sets it. The expected order is setTimeSlot, then repeated updatePanaNumber,
 * updateBetAmount and addBet calls, then placeBets, with removeBet editing the list in between.
 * Loading rates and placing bets run in viewModelScope, while the winning calculation and pana
 * validation run synchronously.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.model.StarlineBet
import com.seltalio.data.model.StarlineGameType
import com.seltalio.data.repository.StarlineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "StarlineBetViewModel"

@HiltViewModel
class StarlineBetViewModel @Inject constructor(
    private val starlineRepository: StarlineRepository
) : ViewModel() {
    
    /**
     * Single source of truth for the screen; the UI only sees the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(StarlineBetUiState())
    val uiState: StateFlow<StarlineBetUiState> = _uiState.asStateFlow()
    
    init {
        // Rates are requested once per ViewModel instance, when it is created; the result is only
        // logged and is not written to uiState.
        loadGameRates()
    }
    
    private fun loadGameRates() {
        viewModelScope.launch {
            Log.d(TAG, "Loading Starline game rates")
            starlineRepository.getGameRates()
                .onSuccess { rates ->
                    Log.d(TAG, "Game rates loaded successfully")
                }
                .onFailure { error ->
                    Log.e(TAG, "Failed to load game rates: ${error.message}")
                }
        }
    }
    
    fun setTimeSlot(timeSlot: String) {
        // Only stores the slot; placeBets reads whatever value is here at the moment it is called.
        _uiState.update { it.copy(timeSlot = timeSlot) }
    }
    
    /**
     * Update pana number and auto-detect game type
     * - 1 digit = Single Digit
     * - 3 digits = Pana
     */
    fun updatePanaNumber(pana: String) {
        // Lengths 1 and 3 both go through fromNumber, which chooses the type; any other length,
        // including empty or a partial entry such as "12", leaves detectedGameType null.
        _uiState.update { state ->
            val detectedType = when (pana.length) {
                1 -> StarlineGameType.fromNumber(pana) // Single digit game
                3 -> StarlineGameType.fromNumber(pana) // Pana game
                else -> null // Not valid yet
            }

            // A non-numeric or empty stake counts as 0, which skips the winning calculation. For
            // example, pana "123" with betAmount "abc" gives potentialWinning 0, while "123" with
            // "50" calls calculatePotentialWinning("123", 50).
            val safeAmount = state.betAmount.toIntOrNull() ?: 0
            val winning = if ((pana.length == 1 || pana.length == 3) && safeAmount > 0) {
                starlineRepository.calculatePotentialWinning(pana, safeAmount)
            } else {
                0
            }
            
            // Editing the number also clears any error left by addBet.
            state.copy(
                panaNumber = pana,
                detectedGameType = detectedType,
                potentialWinning = winning,
                errorMessage = null
            )
        }
    }
    
    fun updateBetAmount(amount: String) {
        _uiState.update { state ->
            val safeAmount = amount.toIntOrNull() ?: 0
            val winning = if ((state.panaNumber.length == 1 || state.panaNumber.length == 3) && safeAmount > 0) {
                starlineRepository.calculatePotentialWinning(
                    state.panaNumber,
                    safeAmount
                )
            } else {
                0
            }
            
            state.copy(
                betAmount = amount,
                potentialWinning = winning,
                errorMessage = null
            )
        }
    }
    
    /**
     * Add a bet to the list
     * Uses the game type detected from the input length:
     * - 1 digit: Single Digit game
     * - 3 digits: Pana game
     */
    fun addBet() {
        // Validation works on one snapshot and returns at the first failed check, so only one
        // error is shown. The checks run in this order: length, pana validity, parsing, positive,
        // minimum, maximum, duplicate, game type.
        val currentState = _uiState.value
        
        // Validate input length
        if (currentState.panaNumber.length != 1 && currentState.panaNumber.length != 3) {
            _uiState.update { it.copy(errorMessage = "Please enter 1 digit (Single Digit) or 3 digits (Pana)") }
            return
        }
        
        // For 3-digit inputs, validate as Pana
        if (currentState.panaNumber.length == 3 && !starlineRepository.validatePanaNumber(currentState.panaNumber)) {
            _uiState.update { it.copy(errorMessage = "Invalid pana number") }
            return
        }
        
        val amount = currentState.betAmount.toIntOrNull()
        if (amount == null || amount <= 0) {
            _uiState.update { it.copy(errorMessage = "Please enter a valid bet amount") }
            return
        }
        
        // Bounds are inclusive: 10 and 5000 pass, while 9 and 5001 fail.
        if (amount < 10) {
            _uiState.update { it.copy(errorMessage = "Minimum bet amount is ₹10") }
            return
        }
        
        if (amount > 5000) {
            _uiState.update { it.copy(errorMessage = "Maximum bet amount is ₹5000") }
            return
        }
        
        // Check for duplicate
        val existingBet = currentState.bets.find { 
            // The typed number is compared with both fields, so a number already in the list as
            // either a digit or a pana is refused.
            it.digit == currentState.panaNumber || it.pana == currentState.panaNumber
        }
        if (existingBet != null) {
            _uiState.update { it.copy(errorMessage = "Bet already added for this number") }
            return
        }
        
        val detectedType = currentState.detectedGameType
        // Reached only when fromNumber returned null for a length-1 or length-3 entry.
        if (detectedType == null) {
            _uiState.update { it.copy(errorMessage = "Unable to detect game type") }
            return
        }
        
        // Create bet based on game type
        val newBet = when (detectedType) {
            // Single Digit bets fill digit; every other detected type is stored as a pana bet.
            StarlineGameType.SINGLE_DIGIT -> {
                StarlineBet(digit = currentState.panaNumber, amount = amount)
            }
            else -> {
                StarlineBet(pana = currentState.panaNumber, amount = amount)
            }
        }
        
        val updatedBets = currentState.bets + newBet
        // The total is recomputed from the whole list rather than incremented, so it always
        // matches bets.
        val totalAmount = updatedBets.sumOf { it.amount }
        
        // On success the input fields, the detected type and the preview winning are reset for the
        // next entry.
        _uiState.update {
            it.copy(
                panaNumber = "",
                betAmount = "",
                bets = updatedBets,
                totalAmount = totalAmount,
                detectedGameType = null,
                potentialWinning = 0,
                errorMessage = null
            )
        }
        
        Log.d(TAG, "Bet added: $newBet. Total bets: ${updatedBets.size}")
    }
    
    fun removeBet(bet: StarlineBet) {
        _uiState.update { state ->
            val updatedBets = state.bets.filterNot { 
                // A bet is matched on digit and pana only, not on amount.
                it.digit == bet.digit && it.pana == bet.pana
            }
            val totalAmount = updatedBets.sumOf { it.amount }
            
            state.copy(
                bets = updatedBets,
                totalAmount = totalAmount,
                errorMessage = null
            )
        }
        Log.d(TAG, "Bet removed: $bet")
    }
    
    fun placeBets() {
        val currentState = _uiState.value
        
        // An empty list is rejected before any coroutine starts, so isPlacingBet is never set for
        // it.
        if (currentState.bets.isEmpty()) {
            _uiState.update { it.copy(errorMessage = "Please add at least one bet") }
            return
        }
        
        viewModelScope.launch {
            // isPlacingBet is set inside the coroutine, so a second quick tap can start a second
            // placement.
            _uiState.update { it.copy(isPlacingBet = true, errorMessage = null) }
            // currentState was captured before launch, so the request sends the bets and time slot
            // as they were when placeBets was called.
            Log.d(TAG, "Placing ${currentState.bets.size} bets for time slot: ${currentState.timeSlot}")
            
            starlineRepository.placeBet(
                timeSlot = currentState.timeSlot,
                bets = currentState.bets
            )
                .onSuccess { response ->
                    Log.d(TAG, "Bets placed successfully: ${response.betsPlaced} bets")
                    // The list and its total are cleared; betsPlaced and totalAmountPlaced come
                    // from the repository response, not from the local list.
                    _uiState.update { 
                        it.copy(
                            bets = emptyList(),
                            totalAmount = 0,
                            isPlacingBet = false,
                            betPlacedSuccessfully = true,
                            betsPlaced = response.betsPlaced,
                            totalAmountPlaced = response.totalAmount,
                            errorMessage = null
                        ) 
                    }
                }
                .onFailure { error ->
                    Log.e(TAG, "Error placing bets", error)
                    // Failure keeps the bets so the user can retry; only isPlacingBet is reset.
                    _uiState.update { 
                        it.copy(
                            isPlacingBet = false, 
                            errorMessage = error.message ?: "Failed to place bets"
                        ) 
                    }
                }
        }
    }
}
