/*
 * The view model runs a bet screen. Each public entry point launches a coroutine in viewModelScope
 * that calls a suspend body. That body calls the betting, market or profile repository and folds
 * the outcome into one immutable BetPlacementUiState held in _uiState. Every change goes through
 * MutableStateFlow.update with copy, so coroutines running at the same time each apply their
 * change to the latest state instead of overwriting one another. Placement bodies raise
 * isPlacingBet on entry and lower it on either outcome, a success starts a history reload, and
 * most placement paths then refresh the wallet balance.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.repository.BettingRepository
import com.seltalio.data.repository.MarketRepository
import com.seltalio.data.repository.ProfileRepository
import com.seltalio.utils.ErrorParser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Log tag shared by the placement and validation code.
 */
private const val TAG = "BetPlacementViewModel"

/**
 * Hilt builds this view model with the three repositories, and the screen only reads uiState and
 * calls the public functions.
 */
@HiltViewModel
class BetPlacementViewModel @Inject constructor(
    private val bettingRepository: BettingRepository,
    private val marketRepository: MarketRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Holds the single state object that every coroutine here reads and replaces; it stays private
     * so only this class can write it.
     */
    private val _uiState = MutableStateFlow(BetPlacementUiState())
    /**
     * asStateFlow gives observers a read-only view of the same flow, so they can collect changes
     * but never emit them.
     */
    val uiState: StateFlow<BetPlacementUiState> = _uiState.asStateFlow()

    fun loadMarketDetails(marketId: String) {
        // Starts the load and returns at once; calling it twice starts two coroutines that may
        // finish in either order, so the later one to finish decides which market is stored.
        viewModelScope.launch { loadMarketDetailsCoroutine(marketId) }
    }

    private fun loadLiveResults(marketId: String) {
        // Runs in its own coroutine, so market details are stored without waiting for live
        // results.
        viewModelScope.launch {
            try {
                val result = marketRepository.getLiveResults(marketId)
                // Only a successful fetch touches liveResult, so a failure leaves the earlier
                // result on screen and is only logged.
                _uiState.update { it.copy(liveResult = result) }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading live results", e)
            }
        }
    }

    fun validateBet(marketId: String, gameType: String, betNumber: String, betAmount: Double, session: String = "Open") {
        // Validation runs asynchronously; callers read isValidating, isValid, validationMessage
        // and validationError from uiState rather than getting a return value.
        viewModelScope.launch { runBetValidation(marketId, gameType, betNumber, betAmount, session) }
    }

    // ==================== Bet Placement ====================

    fun placeBet(marketId: String, gameType: String, betNumber: String, betAmount: Double, session: String = "Open") {
        viewModelScope.launch {
            // placeBetCoroutine suspends until the placement request has returned and the state is
            // updated, so the balance refresh on the next line starts only after that.
            placeBetCoroutine(gameType, betNumber, betAmount, marketId, session)
            // The balance is refreshed whether the bet succeeded or failed, and it runs in a
            // separate coroutine.
            loadWalletBalance()
        }
    }

    /**
     * Bets go out one by one in list order, and every bet is sent even after one fails. So on
     * failure some bets may already be placed; the count placed and failed is reported.
     */
    fun placeMultipleBets(marketId: String, gameType: String, betNumbers: List<String>, betAmount: Double, session: String = "Open") {
        viewModelScope.launch {
            // Suspends until every bet in the list has been tried, so the wallet refresh below
            // sees the state after the whole batch.
            placeMultipleBetsCoroutine(betNumbers, gameType, marketId, betAmount, session)
            loadWalletBalance()
        }
    }

    /**
     * Same counting rule as placeMultipleBets, but each bet carries its own
     * amount and session. For example, ("12", 10.0, "Open") and ("34", 20.0, "Close") are two
     * separate placeBet calls.
     */
    fun placeMultipleBetsWithAmounts(marketId: String, gameType: String, bets: List<Triple<String, Double, String>>) {
        // No wallet refresh follows here, because the body refreshes the balance itself and only
        // when at least one bet succeeds.
        viewModelScope.launch { placeMultipleBetsWithAmountsCoroutine(bets, gameType, marketId) }
    }

    // ==================== Wallet ====================

    fun loadWalletBalance() {
        viewModelScope.launch {
            try {
                // The first source of the balance; if this throws, the catch below falls back to
                // the profile.
                val balance = profileRepository.getWalletBalance()
                Log.d(TAG, "Wallet balance loaded: ₹$balance")
                // Only walletBalance changes, so other fields written at the same time by other
                // coroutines are kept.
                _uiState.update { it.copy(walletBalance = balance) }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading wallet balance", e)
                try {
                    // Fallback path: the balance is taken from the walletBalance field of the
                    // profile.
                    val profile = profileRepository.getProfile()
                    _uiState.update { it.copy(walletBalance = profile.walletBalance) }
                } catch (e2: Exception) {
                    // If both calls fail, walletBalance keeps its previous value and no error
                    // reaches the UI state.
                    Log.e(TAG, "Error loading cached profile", e2)
                }
            }
        }
    }

    // ==================== Sangam ====================

    fun placeSangamBet(marketId: String, gameId: String, openPana: String, closePana: String, amount: Double, session: String = "Open") {
        viewModelScope.launch {
            // The sangam body suspends until its request returns, so the wallet refresh starts
            // after the outcome is in uiState.
            runSangamBetPlacement(marketId, gameId, openPana, closePana, amount, session)
            loadWalletBalance()
        }
    }

    // ==================== Pana Generation ====================

    fun generatePana(gameType: String, input: String, callback: (Result<GeneratePanaResponse>) -> Unit) {
        // The callback is invoked inside this coroutine, before uiState is updated with the same
        // result.
        viewModelScope.launch { generatePanaWithCallback(gameType, input, callback) }
    }

    /**
     * This overload stores the result in uiState. A failure sets panaGenerationError and leaves any
     * earlier generatedPanas in place.
     */
    fun generatePana(gameType: String, input: String) {
        // Unlike the callback overload, this path raises isGeneratingPana before the request so
        // the UI can show progress.
        viewModelScope.launch { generatePanaState(gameType, input) }
    }

    // ==================== History ====================

    fun loadBettingHistory(gameType: String? = null, marketId: String? = null, page: Int = 1) {
        // Resolves to the paged member below (non-null String arguments).
        viewModelScope.launch { loadBettingHistory(gameType.orEmpty(), marketId.orEmpty(), page) }
    }

    // ==================== Cancel ====================

    fun cancelBet(betId: String) {
        // The flag is raised before the request and lowered in both branches, so it never stays
        // set after a returned Result.
        viewModelScope.launch {
            Log.d(TAG, "Cancelling bet: $betId")
            _uiState.update { it.copy(isCancellingBet = true) }
            // cancelBet returns a Result rather than throwing, so success and failure are both
            // handled in the chained handlers below.
            bettingRepository.cancelBet(betId)
                .onSuccess { message ->
                    Log.d(TAG, "Bet cancelled: $message")
                    // The cancelled bet is dropped from the local list instead of reloading
                    // history; for example, cancelling id "7" removes only entries whose id is
                    // "7", and an id not in the list leaves it unchanged.
                    _uiState.update { state ->
                        state.copy(
                            bettingHistory = state.bettingHistory.filter { it.id != betId },
                            isCancellingBet = false,
                            cancelSuccess = true
                        )
                    }
                }
                .onFailure { e ->
                    Log.e(TAG, "Failed to cancel bet", e)
                    // A cancel failure goes to the general errorMessage, not historyError, and
                    // cancelSuccess is left as it was.
                    _uiState.update { it.copy(isCancellingBet = false, errorMessage = e.message) }
                }
        }
    }

    // ==================== Clear States ====================

    fun clearBetPlacementSuccess() {
        // Resets the one-shot success flag so the UI does not react to the same placement again.
        _uiState.update { it.copy(betPlacementSuccess = false) }
    }

    fun clearValidation() {
        // Clears every validation field except isValid, which keeps its last value.
        _uiState.update { it.copy(isValidationFailed = false, betNumberError = null, amountError = null, validationMessage = null, validationError = null) }
    }

    fun clearGeneratedPanas() {
        // Setting generatedPanas to null removes the last generated result.
        _uiState.update { it.copy(generatedPanas = null) }
    }

    // ==================== Coroutine bodies ====================

    internal suspend fun runBetValidation(
        marketId: String,
        gameType: String,
        betNumber: String,
        betAmount: Double,
        session: String
    ) {
        Log.d(TAG, "Validating bet: $gameType - $betNumber")

        // Clears only validationError; isValid and validationMessage keep their previous values
        // until this request returns.
        _uiState.update { it.copy(isValidating = true, validationError = null) }

        // Returns a Result, and fold picks exactly one branch, so isValidating is always lowered
        // once the call returns.
        bettingRepository.validateBet(
            marketId,
            gameType,
            betNumber,
            betAmount,
            session
        ).fold(
            onSuccess = { response ->
                Log.d(TAG, "Validation result: ${response.isValid}")
                _uiState.update { 
                    // A success writes isValid and the message but not validationError, which was
                    // already cleared on entry.
                    it.copy(
                        isValidating = false,
                        isValid = response.isValid,
                        validationMessage = response.message
                    ) 
                }
            },
            onFailure = { error ->
                Log.e(TAG, "Validation failed", error)
                _uiState.update { 
                    // A request failure is shown as invalid, with the error text in
                    // validationError; any validationMessage from an earlier success stays.
                    it.copy(
                        isValidating = false,
                        isValid = false,
                        validationError = error.message
                    ) 
                }
            }
        )
    }

    /**
     * Runs one sangam bet request for this view model, setting isPlacingBet while it is in flight and
     * leaving either betPlacementSuccess or a parsed error in the UI state.
     */
    internal suspend fun runSangamBetPlacement(
        marketId: String, gameId: String, openPana: String, closePana: String,
        amount: Double, session: String
    ) {
        // Clears errorMessage on entry, because sangam failures are reported there rather than in
        // betPlacementError as single bets are.
        Log.d(TAG, "Placing sangam bet: $gameId - $openPana/$closePana")
        _uiState.update { state ->
            state.copy(
                isPlacingBet = true,
                errorMessage = null
            )
        }

        // The Result is folded so that isPlacingBet is lowered on both outcomes; a success also
        // sets betResponse to null.
        bettingRepository.placeSangamBet(
            marketId,
            gameId,
            openPana,
            closePana,
            amount,
            session
        ).fold(
            onSuccess = { message ->
                Log.d(TAG, "Sangam bet placed successfully: $message")
                _uiState.update { state ->
                    state.copy(
                        isPlacingBet = false,
                        betResponse = null,
                        betPlacementSuccess = true
                    )
                }
            },
            onFailure = { exception ->
                Log.e(TAG, "Sangam bet placement failed", exception)
                _uiState.update { state ->
                    state.copy(
                        isPlacingBet = false,
                        betPlacementSuccess = false,
                        errorMessage = ErrorParser.parseBettingError(exception.message)
                    )
                }
            }
        )
    }

    /**
     * Load market details
     */
    private suspend fun loadMarketDetailsCoroutine(marketId: String) {
            // Runs inside a coroutine launched by loadMarketDetails.
            Log.d(TAG, "Loading market details for: $marketId")

            // The loading flag is raised before the try, and every path below lowers it again.
            _uiState.update { 
                it.copy(isLoadingMarket = true) 
            }

            // Get market from markets list
            try {
                // The whole market list is fetched and searched locally; there is no single-market
                // lookup here.
                val markets = marketRepository.getMarkets()
            // find returns the first market whose id matches, or null when none does.
            val market = markets.find { it.id == marketId }

            if (market != null) {
                Log.d(TAG, "Market loaded: ${market.marketName}")
                // loadLiveResults and loadWalletBalance each launch their own coroutine, so their
                // failures never reach the catch below and never set errorMessage.
                _uiState.update { 
                    it.copy(
                        isLoadingMarket = false, 
                        market = market
                    ) 
                }

                // Load live results
                loadLiveResults(marketId)

                // Load wallet balance
                loadWalletBalance()
            } else {
                // An unknown id is not an exception; it is reported as the fixed message "Market
                // not found".
                Log.e(TAG, "Market not found: $marketId")
                _uiState.update { 
                    it.copy(
                        isLoadingMarket = false, 
                        errorMessage = "Market not found"
                    ) 
                }
            }
            } catch (e: Exception) {
            // Catches failures from getMarkets, and the exception message becomes errorMessage,
            // which may be null.
            Log.e(TAG, "Error loading market", e)
            _uiState.update { 
                it.copy(
                    isLoadingMarket = false, 
                    errorMessage = e.message
                ) 
            }
            }
    }

    private suspend fun placeBetCoroutine(gameType: String, betNumber: String, betAmount: Double, marketId: String, session: String) {
            Log.d(TAG, "Placing bet: $gameType - $betNumber - ₹$betAmount")

            // Clears only the bet error, so an errorMessage left by another operation is cleared
            // only if the bet succeeds.
            _uiState.update { it.copy(isPlacingBet = true, betPlacementError = null) }

            // Named arguments keep the five values in the right parameters, since the order of
            // this method's own parameters differs.
            val result = bettingRepository.placeBet(
                marketId = marketId,
                gameType = gameType,
                betNumber = betNumber,
                betAmount = betAmount,
                session = session
            )

            // fold is inline, so the history reload in the success branch runs in this same
            // coroutine.
            result.fold(
                onSuccess = { message ->
                    Log.d(TAG, "Bet placed successfully: $message")
                    _uiState.update {
                        // betPlacementError was already cleared on entry, so a success leaves no bet error
                        // behind.
                        it.copy(
                            isPlacingBet = false,
                            errorMessage = null,
                            betPlacementSuccess = true
                        )
                    }
                    // Reload betting history
                    loadBettingHistory(gameType, marketId)
                },
                onFailure = { error ->
                    Log.e(TAG, "Bet placement failed", error)
                    _uiState.update {
                        // The raw exception message goes through ErrorParser before it reaches the
                        // UI.
                        it.copy(
                            isPlacingBet = false,
                            betPlacementSuccess = false,
                            betPlacementError = ErrorParser.parseBettingError(error.message)
                        )
                    }
                }
            )

    }

    /**
     * Sends every bet in betNumbers with the same amount and session and tallies the outcomes.
     */
    private suspend fun placeMultipleBetsCoroutine(betNumbers: List<String>, gameType: String, marketId: String, betAmount: Double, session: String) {
            Log.d(TAG, "Placing ${betNumbers.size} bets sequentially")

            // Like the single-bet path, the flag is raised once for the whole batch and lowered
            // only after the loop.
            _uiState.update { it.copy(isPlacingBet = true, betPlacementError = null) }

            // The counters are local to this call, so two batches running together are tallied
            // separately.
            var successCount = 0
            var failCount = 0
            val errors = mutableListOf<String>()

            // Bets are placed one after another
            for (betNumber in betNumbers) {
                // The 1-based position is derived from the counts: after 2 successes and 1
                // failure, the next bet logs as 4/N.
                Log.d(TAG, "Placing bet ${successCount + failCount + 1}/${betNumbers.size}: $betNumber")

                // Each request is awaited before the next starts, so bets reach the repository in
                // list order.
                val result = bettingRepository.placeBet(
                    marketId = marketId,
                    gameType = gameType,
                    betNumber = betNumber,
                    betAmount = betAmount,
                    session = session
                )

                // Only isSuccess decides the tally, and a failure with no message is recorded as
                // "Unknown error".
                if (result.isSuccess) {
                    successCount++
                    Log.d(TAG, "Bet $successCount placed successfully")
                } else {
                    failCount++
                    errors.add(result.exceptionOrNull()?.message ?: "Unknown error")
                    Log.e(TAG, "Bet placement failed: ${result.exceptionOrNull()?.message}")
                }
            }

            // Any single success counts as placed. With 3 successes and 2 failures, betPlacementSuccess is true
            // and the message reads "3 bets placed. 2 failed: …". An empty list leaves both counts at
            // 0 and takes the else branch with a null error.
            if (successCount > 0) {
                // Logged on any partial success as well as on full success.
                Log.d(TAG, "All bets processed: $successCount succeeded, $failCount failed")
                _uiState.update {
                    it.copy(
                        isPlacingBet = false,
                        betPlacementSuccess = true,
                        betPlacementError = if (failCount > 0) "$successCount bets placed. $failCount failed: ${ErrorParser.parseBettingError(errors.firstOrNull())}" else null
                    )
                }
                // Reload betting history
                loadBettingHistory(gameType, marketId)
            } else {
                // Also reached for an empty list, which never calls the repository.
                Log.e(TAG, "All bets failed")
                _uiState.update {
                    it.copy(
                        isPlacingBet = false,
                        betPlacementSuccess = false,
                        betPlacementError = ErrorParser.parseBettingError(errors.firstOrNull())
                    )
                }
            }

    }

    /**
     * Each Triple is destructured as bet number, amount and session, so each bet can differ in
     * amount and session.
     */
    private suspend fun placeMultipleBetsWithAmountsCoroutine(bets: List<Triple<String, Double, String>>, gameType: String, marketId: String) {
            Log.d(TAG, "Placing ${bets.size} bets with individual amounts sequentially")

            // Only betPlacementError is cleared, the same as in the other placement bodies.
            _uiState.update { it.copy(isPlacingBet = true, betPlacementError = null) }

            var successCount = 0
            var failCount = 0
            val errors = mutableListOf<String>()

            // Bets are placed one after another
            bets.forEachIndexed { index, (betNumber, betAmount, session) ->
                Log.d(TAG, "Placing bet ${index + 1}/${bets.size}: $betNumber for ₹$betAmount ($session)")

                // Each bet is sent with its own amount and session but shares the market and game
                // type.
                val result = bettingRepository.placeBet(
                    marketId = marketId,
                    gameType = gameType,
                    betNumber = betNumber,
                    betAmount = betAmount,
                    session = session
                )

                // Tallied exactly as in placeMultipleBetsCoroutine, keeping every failure message
                // but showing only the first.
                if (result.isSuccess) {
                    successCount++
                    Log.d(TAG, "Bet $successCount placed successfully")
                } else {
                    failCount++
                    errors.add(result.exceptionOrNull()?.message ?: "Unknown error")
                    Log.e(TAG, "Bet placement failed: ${result.exceptionOrNull()?.message}")
                }
            }

            // Partial success still sets betPlacementSuccess, e.g. 1 of 4 placed gives "1 bets placed. 3 failed:
            // …", with only the first error parsed.
            if (successCount > 0) {
                // On this path the body also refreshes the wallet itself, because the public entry
                // point does not.
                Log.d(TAG, "All bets processed: $successCount succeeded, $failCount failed")
                _uiState.update {
                    it.copy(
                        isPlacingBet = false,
                        betPlacementSuccess = true,
                        betPlacementError = if (failCount > 0) "$successCount bets placed. $failCount failed: ${ErrorParser.parseBettingError(errors.firstOrNull())}" else null
                    )
                }
                // Reload betting history
                loadBettingHistory(gameType, marketId)
                // Also reload wallet balance
                loadWalletBalance()
            } else {
                // When every bet fails, the wallet is not refreshed.
                Log.e(TAG, "All bets failed")
                _uiState.update {
                    it.copy(
                        isPlacingBet = false,
                        betPlacementSuccess = false,
                        betPlacementError = ErrorParser.parseBettingError(errors.firstOrNull())
                    )
                }
            }

    }

    /**
     * Generate pana combinations
     */
    private suspend fun generatePanaWithCallback(gameType: String, input: String, callback: (Result<GeneratePanaResponse>) -> Unit) {
            Log.d(TAG, "Generating pana: $gameType - $input")

            // The repository returns a Result, and the same object goes to both the caller and the
            // state update.
            val result = bettingRepository.generatePana(gameType, input)

            // The callback sees the result before uiState changes, so reading generatedPanas
            // inside it still gives the earlier value.
            callback(result)

            // onSuccess returns the same Result, which lets onFailure chain after it; only one of
            // the two handlers runs.
            result.onSuccess { response ->
            Log.d(TAG, "Generated ${response.count} combinations")
            // Loading is cleared here, but this function never sets isGeneratingPana to true and never
            // clears an earlier panaGenerationError.
            _uiState.update { 
                // Replaces any earlier generatedPanas with the new response.
                it.copy(isGeneratingPana = false, generatedPanas = response) 
            }
            }.onFailure { error ->
            Log.e(TAG, "Pana generation failed", error)
            _uiState.update { 
                // The error text is stored, which may be null if the exception has no message.
                it.copy(isGeneratingPana = false, panaGenerationError = error.message) 
            }
            }
    }

    private suspend fun generatePanaState(gameType: String, input: String) {
            Log.d(TAG, "Generating pana: $gameType - $input")

            // Raising the flag and clearing the old error in one update means observers never see
            // a stale error while loading.
            _uiState.update { 
                it.copy(isGeneratingPana = true, panaGenerationError = null) 
            }

            // Suspends until the repository returns; the loading flag stays raised the whole time.
            val result = bettingRepository.generatePana(gameType, input)

            result.onSuccess { response ->
            Log.d(TAG, "Generated ${response.count} combinations")
            // A success replaces generatedPanas but sets no error, since the error was cleared on
            // entry.
            _uiState.update { 
                it.copy(
                    isGeneratingPana = false,
                    generatedPanas = response
                ) 
            }
            }.onFailure { error ->
            Log.e(TAG, "Pana generation failed", error)
            // Lowers the loading flag so the screen does not stay in a loading state after a
            // failure.
            _uiState.update { 
                it.copy(
                    isGeneratingPana = false,
                    panaGenerationError = error.message
                ) 
            }
            }
    }

    /**
     * Load betting history
     */
    private suspend fun loadBettingHistory(gameType: String, marketId: String, page: Int) {
            // This paged form is the one the public loadBettingHistory launches, always with an
            // explicit page number.
            Log.d(TAG, "Loading betting history - Game: $gameType, Market: $marketId, Page: $page")

            // The flag is lowered in both result branches below.
            _uiState.update { 
                it.copy(isLoadingHistory = true) 
            }

            // The page size is fixed at 50 per request.
            val result = bettingRepository.getGameSpecificBettingHistory(gameType, marketId, page, 50)

            result.onSuccess { response ->
            Log.d(TAG, "Loaded ${response.bets.size} bets")
            // The list is replaced, not appended, so loading page 2 shows only the bets from page
            // 2.
            _uiState.update { 
                // currentPage arrives as a String; a value such as "3" becomes 3, and one that
                // does not parse becomes 1.
                it.copy(
                    isLoadingHistory = false,
                    bettingHistory = response.bets,
                    totalHistoryPages = response.totalPages,
                    currentHistoryPage = response.currentPage.toIntOrNull() ?: 1
                ) 
            }
            }.onFailure { error ->
            Log.e(TAG, "Failed to load betting history", error)
            // A failure keeps the previously loaded bets and pages and only sets historyError.
            _uiState.update { 
                it.copy(
                    isLoadingHistory = false,
                    historyError = error.message
                ) 
            }
            }
    }
}
