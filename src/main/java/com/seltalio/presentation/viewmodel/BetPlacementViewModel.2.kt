package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.repository.BettingRepository
import com.seltalio.data.repository.MarketRepository
import com.seltalio.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BetPlacementViewModel @Inject constructor(
    private val bettingRepository: BettingRepository,
    private val marketRepository: MarketRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(BetPlacementUiState())
    val uiState: StateFlow<BetPlacementUiState> = _uiState.asStateFlow()

    fun loadMarketDetails(marketId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val market = marketRepository.getMarketDetails(marketId)
                _uiState.update { it.copy(market = market, isLoading = false) }
                // Live results load in a separate coroutine only after the market details have
                // loaded. Their failure is only logged and never sets errorMessage or isLoading.
                loadLiveResults(marketId)
            } catch (e: Exception) {
                Log.e(TAG, "Error loading market details", e)
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
            }
        }
    }

    private fun loadLiveResults(marketId: String) {
        viewModelScope.launch {
            try {
                val result = marketRepository.getLiveResults(marketId)
                _uiState.update { it.copy(liveResult = result) }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading live results", e)
            }
        }
    }

    fun validateBet(marketId: String, gameType: String, betNumber: String, betAmount: Double, session: String = "Open") {
        viewModelScope.launch {
            bettingRepository.validateBet(marketId, gameType, betNumber, betAmount, session)
                .onSuccess { validation ->
                    _uiState.update {
                        // A reply that reads as not valid still sets betNumberError from the
                        // server message. A failed call is also treated as a failed validation, so
                        // the UI blocks the bet either way.
                        it.copy(isValidationFailed = !validation.isValid, betNumberError = validation.message)
                    }
                }
                .onFailure { e ->
                    Log.e(TAG, "Bet validation failed", e)
                    _uiState.update { it.copy(isValidationFailed = true, betNumberError = e.message) }
                }
        }
    }

    // ==================== Bet Placement ====================

    fun placeBet(marketId: String, gameType: String, betNumber: String, betAmount: Double, session: String = "Open") {
        viewModelScope.launch {
            // errorMessage is cleared before each attempt, so an earlier error does not show next
            // to a new result.
            _uiState.update { it.copy(isPlacingBet = true, errorMessage = null) }
            bettingRepository.placeBet(marketId, gameType, betNumber, betAmount, session)
                .onSuccess {
                    // betPlaced stays true until clearBetPlacementSuccess is called, so the UI
                    // must clear it after handling it. The balance is then reloaded to show the
                    // debit.
                    _uiState.update { it.copy(isPlacingBet = false, betPlaced = true) }
                    loadWalletBalance()
                }
                .onFailure { e ->
                    Log.e(TAG, "Failed to place bet", e)
                    _uiState.update { it.copy(isPlacingBet = false, errorMessage = e.message) }
                }
        }
    }

    /**
     * Bets go out one by one in list order, and every bet is sent even after one fails. So on
     * failure some bets may already be placed while only the first error is shown. An empty list
     * sends nothing and is reported as a success.
     */
    fun placeMultipleBets(marketId: String, gameType: String, betNumbers: List<String>, betAmount: Double, session: String = "Open") {
        viewModelScope.launch {
            _uiState.update { it.copy(isPlacingBet = true, errorMessage = null) }
            // First failure among all placed bets, if any
            val failure = betNumbers
                .map { betNumber -> bettingRepository.placeBet(marketId, gameType, betNumber, betAmount, session) }
                .firstNotNullOfOrNull { it.exceptionOrNull() }
            if (failure == null) {
                _uiState.update { it.copy(isPlacingBet = false, betPlaced = true) }
                loadWalletBalance()
            } else {
                Log.e(TAG, "Failed to place bets", failure)
                _uiState.update { it.copy(isPlacingBet = false, errorMessage = failure.message) }
            }
        }
    }

    /**
     * Same all-or-report-first-error rule as placeMultipleBets, but each bet carries its own
     * amount and session. For example, ("12", 10.0, "Open") and ("34", 20.0, "Close") are two
     * separate placeBet calls.
     */
    fun placeMultipleBetsWithAmounts(marketId: String, gameType: String, bets: List<Triple<String, Double, String>>) {
        viewModelScope.launch {
            _uiState.update { it.copy(isPlacingBet = true, errorMessage = null) }
            // Each triple is (bet number, amount, session)
            val failure = bets
                .map { (betNumber, amount, betSession) ->
                    bettingRepository.placeBet(marketId, gameType, betNumber, amount, betSession)
                }
                .firstNotNullOfOrNull { it.exceptionOrNull() }
            if (failure == null) {
                _uiState.update { it.copy(isPlacingBet = false, betPlaced = true) }
                loadWalletBalance()
            } else {
                Log.e(TAG, "Failed to place bets", failure)
                _uiState.update { it.copy(isPlacingBet = false, errorMessage = failure.message) }
            }
        }
    }

    // ==================== Wallet ====================

    fun loadWalletBalance() {
        viewModelScope.launch {
            try {
                val balance = profileRepository.getWalletBalance()
                Log.d(TAG, "Wallet balance loaded: ₹$balance")
                _uiState.update { it.copy(walletBalance = balance) }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading wallet balance", e)
                // If the balance call fails, the balance is taken from the profile instead. If
                // that also fails, the shown balance is left as it was.
                try {
                    val profile = profileRepository.getProfile()
                    _uiState.update { it.copy(walletBalance = profile.walletBalance) }
                } catch (e2: Exception) {
                    Log.e(TAG, "Error loading cached profile", e2)
                }
            }
        }
    }

    // ==================== Sangam ====================

    fun placeSangamBet(marketId: String, gameId: String, openPana: String, closePana: String, amount: Double, session: String = "Open") {
        viewModelScope.launch {
            _uiState.update { it.copy(isPlacingBet = true, errorMessage = null) }
            bettingRepository.placeSangamBet(marketId, gameId, openPana, closePana, amount, session)
                .onSuccess {
                    _uiState.update { it.copy(isPlacingBet = false, betPlaced = true) }
                    loadWalletBalance()
                }
                .onFailure { e ->
                    Log.e(TAG, "Failed to place sangam bet", e)
                    _uiState.update { it.copy(isPlacingBet = false, errorMessage = e.message) }
                }
        }
    }

    // ==================== Pana Generation ====================

    fun generatePana(gameType: String, input: String, callback: (Result<GeneratePanaResponse>) -> Unit) {
        viewModelScope.launch {
            val result = bettingRepository.generatePana(gameType, input)
            callback(result)
        }
    }

    /**
     * This overload stores the result in uiState. A failure is only logged and leaves any earlier
     * generatedPanas in place.
     */
    fun generatePana(gameType: String, input: String) {
        viewModelScope.launch {
            bettingRepository.generatePana(gameType, input)
                .onSuccess { response -> _uiState.update { it.copy(generatedPanas = response) } }
                .onFailure { e -> Log.e(TAG, "Failed to generate pana", e) }
        }
    }

    // ==================== History ====================

    fun loadBettingHistory(gameType: String? = null, marketId: String? = null, page: Int = 1) {
        viewModelScope.launch {
            // isLoadingHistory is separate from isLoading, so a history load does not hide the
            // market screen.
            _uiState.update { it.copy(isLoadingHistory = true) }
            bettingRepository.getBettingHistory(gameType, marketId, page)
                .onSuccess { history ->
                    _uiState.update {
                        // currentPage is only updated on success, so after a failed load it still
                        // names the last page that loaded.
                        it.copy(bettingHistory = history, isLoadingHistory = false, currentPage = page)
                    }
                }
                .onFailure { e ->
                    Log.e(TAG, "Failed to load betting history", e)
                    _uiState.update { it.copy(isLoadingHistory = false, errorMessage = e.message) }
                }
        }
    }

    // ==================== Cancel ====================

    fun cancelBet(betId: String) {
        viewModelScope.launch {
            Log.d(TAG, "Cancelling bet: $betId")
            _uiState.update { it.copy(isCancelling = true) }
            bettingRepository.cancelBet(betId)
                .onSuccess { message ->
                    Log.d(TAG, "Bet cancelled: $message")
                    // On success the cancelled bet is dropped from the local history by id instead
                    // of reloading the page. Other entries keep their order.
                    _uiState.update { state ->
                        state.copy(
                            bettingHistory = state.bettingHistory.filter { it.id != betId },
                            isCancelling = false,
                            cancelSucceeded = true
                        )
                    }
                }
                .onFailure { e ->
                    Log.e(TAG, "Failed to cancel bet", e)
                    _uiState.update { it.copy(isCancelling = false, errorMessage = e.message) }
                }
        }
    }

    // ==================== Clear States ====================

    fun clearBetPlacementSuccess() {
        // These clear functions run synchronously, outside any coroutine, and change only the
        // named fields.
        _uiState.update { it.copy(betPlaced = false) }
    }

    fun clearValidation() {
        // amountError is cleared here but nothing in this class sets it.
        _uiState.update { it.copy(isValidationFailed = false, betNumberError = null, amountError = null) }
    }

    fun clearGeneratedPanas() {
        _uiState.update { it.copy(generatedPanas = null) }
    }

    companion object {
        private const val TAG = "BetPlacementViewModel"
    }
}
