/*
 * Wraps the betting endpoints in suspend functions that each build a request, call the API once
 * and turn the reply into a Result. Bet placement, validation and pana generation first translate
 * the UI game identifier into the backend's name through mapGameTypeToApi, and placement also
 * forces the Close session for jodi and full sangam types. Except for cancellation, a reply counts
 * as successful only when its success flag is set and a data payload is present. HTTP errors and
 * other exceptions are caught and rewrapped with a message from getUserFriendlyErrorMessage, so
 * callers receive failures as values instead of exceptions.
 */
package com.seltalio.data.repository

import android.util.Log

import com.seltalio.data.model.BetHistory
import com.seltalio.data.model.BetRequest
import com.seltalio.data.model.BettingHistoryResponse
import com.seltalio.data.model.CancelBetRequest
import com.seltalio.data.model.GeneratePanaRequest
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.model.SangamBetRequest
import com.seltalio.data.model.StarlineBetRequest
import com.seltalio.data.model.ValidateBetResponse
import com.seltalio.data.remote.api.BettingApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * Log tag shared by every Log call in this file.
 */
private const val TAG = "BettingRepository"

@Singleton
class BettingRepository @Inject constructor(
    private val bettingApi: BettingApi
) {
    
    /**
     * Place a bet with the specified parameters
     */
    suspend fun placeBet(
        marketId: String,
        gameType: String,
        betNumber: String,
        betAmount: Double,
        session: String = "Open"
    ): Result<String> {
        // The try is an expression, so the Result from whichever branch runs is what the function
        // returns; any exception thrown by the mapping, the request building or the call lands in
        // the catches below.
        return try {
            // Convert game type to API format
            val apiGameType = mapGameTypeToApi(gameType)

            // Jodi and full sangam games always use the Close session
            val finalSession = if (shouldIncludeSession(gameType)) {
                // The caller's session is kept only when shouldIncludeSession finds neither "jodi"
                // nor "full_sangam" in the raw game type, ignoring case. So "half_sangam" keeps
                // the caller's session, while "digit_based_jodi" and "red_jodi" are sent as Close.
                session
            } else {
                "Close"
            }

            Log.d(TAG, "Placing bet - Market: $marketId, Original Game: $gameType, API Game: $apiGameType, Number: $betNumber, Amount: $betAmount, Session: $finalSession")

            // The request carries the mapped game type and the adjusted session, so
            // "single_pana_bulk" is sent as "Single Pana".
            val request = BetRequest(
                marketId = marketId,
                gameType = apiGameType,
                betNumber = betNumber,
                betAmount = betAmount,
                session = finalSession
            )

            val response = bettingApi.placeBet(request)

            // Both conditions are required: a reply whose success flag is set but whose data is
            // null still becomes a failure carrying the reply's message.
            if (response.success && response.data != null) {
                Log.d(TAG, "Bet placed successfully: ${response.data.message}")
                // The server's message is preferred, with a fixed text when it is null.
                Result.success(response.data.message ?: "Bet placed successfully")
            } else {
                Log.e(TAG, "Bet placement failed: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to place bet"))
            }
        } catch (e: HttpException) {
            // Only the status code is passed on, as text such as "HTTP 401"; the body of the error
            // response is not read here.
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Place a sangam bet
     */
    suspend fun placeSangamBet(
        marketId: String,
        gameId: String,
        openPana: String,
        closePana: String,
        amount: Double,
        session: String = "Open"
    ): Result<String> {
        return try {
            Log.d(TAG, "Placing sangam bet - Market: $marketId, Game: $gameId, Open: $openPana, Close: $closePana")

            // Sangam bets send gameId and both panas as given, with no game-type mapping or
            // session adjustment, so the caller's session reaches the server unchanged.
            val request = SangamBetRequest(
                marketId = marketId,
                gameId = gameId,
                openPana = openPana,
                closePana = closePana,
                amount = amount,
                session = session
            )

            val response = bettingApi.placeSangamBet(request)

            if (response.success && response.data != null) {
                Log.d(TAG, "Sangam bet placed successfully: ${response.data.message}")
                Result.success(response.data.message ?: "Sangam bet placed successfully")
            } else {
                Log.e(TAG, "Sangam bet placement failed: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to place sangam bet"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    /**
     * Place a starline bet
     */
    suspend fun placeStarlineBet(
        marketId: String,
        gameId: String,
        number: String,
        amount: Double
    ): Result<String> {
        return try {
            Log.d(TAG, "Placing starline bet - Market: $marketId, Game: $gameId, Number: $number")

            // Starline requests carry no session field; the number and amount are sent as given.
            val request = StarlineBetRequest(
                marketId = marketId,
                gameId = gameId,
                number = number,
                amount = amount
            )

            val response = bettingApi.placeStarlineBet(request)

            if (response.success && response.data != null) {
                Log.d(TAG, "Starline bet placed successfully: ${response.data.message}")
                Result.success(response.data.message ?: "Starline bet placed successfully")
            } else {
                Log.e(TAG, "Starline bet placement failed: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to place starline bet"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    /**
     * Validate bet before placement
     */
    suspend fun validateBet(
        marketId: String,
        gameType: String,
        betNumber: String,
        betAmount: Double,
        session: String = "Open"
    ): Result<ValidateBetResponse> {
        return try {
            val apiGameType = mapGameTypeToApi(gameType)
            Log.d(TAG, "Validating bet - Market: $marketId, Original Game: $gameType, API Game: $apiGameType, Number: $betNumber")

            // Validation sends the mapped game type together with the session exactly as it was
            // passed in.
            val request = BetRequest(
                marketId = marketId,
                gameType = apiGameType,
                betNumber = betNumber,
                betAmount = betAmount,
                session = session
            )

            val response = bettingApi.validateBet(request)

            // The whole validation payload is returned, so a reply whose isValid is false is still
            // a success Result; the caller must check isValid itself.
            if (response.success && response.data != null) {
                Log.d(TAG, "Bet validation result: ${response.data.isValid}")
                Result.success(response.data)
            } else {
                Log.e(TAG, "Bet validation failed: ${response.message}")
                Result.failure(Exception(response.message ?: "Validation failed"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Generate pana suggestions for the given input
     */
    suspend fun generatePana(gameType: String, input: String): Result<GeneratePanaResponse> {
        return try {
            // Validate input
            if (input.isBlank()) {
                Log.e(TAG, "Input cannot be blank")
                return Result.failure(Exception("Input cannot be blank"))
            }

            // Convert game type to API format first
            val apiGameType = mapGameTypeToApi(gameType)

            // Ensure input is properly formatted based on game type and remove any non-digit characters
            val sanitizedInput = when (gameType) {
                "dp_common", "sp_common" -> input.replace(Regex("[^0-9]"), "").take(3)
                "tp_common", "digit_based_jodi" -> input.replace(Regex("[^0-9]"), "").take(1)
                "dp_motor", "sp_motor" -> input.replace(Regex("[^0-9]"), "")
                else -> input.trim()
            }

            Log.d(TAG, "Generating pana - Original Game: $gameType, API Game: $apiGameType, Input: $input, Sanitized: $sanitizedInput")

            val request = GeneratePanaRequest(
                gameType = apiGameType,
                input = sanitizedInput // Send as string
            )

            // Debug the request being sent
            Log.d(TAG, "Request body: gameType=${request.gameType}, input=${request.input}")

            val response = bettingApi.generatePana(request)

            // count is read only for logging; the caller gets the server's payload unchanged.
            if (response.success && response.data != null) {
                Log.d(TAG, "Generated ${response.data.count} combinations")
                Result.success(response.data)
            } else {
                Log.e(TAG, "Pana generation failed: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to generate pana"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }
    
    /**
     * Get game-specific betting history
     */
    suspend fun getGameSpecificBettingHistory(
        gameType: String? = null,
        marketId: String? = null,
        page: Int = 1,
        limit: Int = 50
    ): Result<BettingHistoryResponse> {
        return try {
            Log.d(TAG, "Fetching game-specific betting history - Game: $gameType, Market: $marketId, Page: $page")

            // A null gameType or marketId is passed through for BettingApi to encode. The
            // list-returning getBettingHistory overload reuses this method with the default limit
            // of 50 and, on success, keeps only the bets.
            val response = bettingApi.getGameSpecificBettingHistory(gameType, marketId, page, limit)

            if (response.success && response.data != null) {
                Log.d(TAG, "Fetched ${response.data.bets.size} bets")
                Result.success(response.data)
            } else {
                Log.e(TAG, "Failed to fetch betting history: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to fetch betting history"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    /**
     * Get all betting history
     */
    suspend fun getBettingHistory(page: Int = 1, limit: Int = 50): Result<BettingHistoryResponse> {
        return try {
            Log.d(TAG, "Fetching betting history - Page: $page")

            // This follows the same flow as the game-specific variant but applies no filters; by
            // default it fetches 50 per page, unlike BettingHistoryRepository's 500.
            val response = bettingApi.getBettingHistory(page, limit)

            if (response.success && response.data != null) {
                Log.d(TAG, "Loaded ${response.data.bets.size} bets")
                Result.success(response.data)
            } else {
                Log.e(TAG, "Failed to fetch betting history: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to fetch betting history"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    /**
     * Bets of one game and market, as a list
     */
    suspend fun getBettingHistory(gameType: String?, marketId: String?, page: Int): Result<List<BetHistory>> =
        getGameSpecificBettingHistory(gameType, marketId, page).map { it.bets }
    
    /**
     * Cancel a bet
     */
    suspend fun cancelBet(betId: String): Result<String> {
        return try {
            Log.d(TAG, "Cancelling bet: $betId")

            val request = CancelBetRequest(betId = betId)
            val response = bettingApi.cancelBet(request)

            // Cancellation depends on the success flag alone, since no data payload is read. The
            // message comes from the top level of the reply, not from data.
            if (response.success) {
                Log.d(TAG, "Bet cancelled successfully")
                Result.success(response.message ?: "Bet cancelled successfully")
            } else {
                Log.e(TAG, "Failed to cancel bet: ${response.message}")
                Result.failure(Exception(response.message ?: "Failed to cancel bet"))
            }
        } catch (e: HttpException) {
            Result.failure(Exception(getUserFriendlyErrorMessage("HTTP ${e.code()}")))
        } catch (e: Exception) {
            Result.failure(Exception(getUserFriendlyErrorMessage(e.message)))
        }
    }

    /**
     * Helper function to determine if a game type keeps the caller's session
     */
    private fun shouldIncludeSession(gameType: String): Boolean {
        // Jodi and full sangam games don't use the caller's session
        return !gameType.contains("jodi", ignoreCase = true) &&
               !gameType.contains("full_sangam", ignoreCase = true)
    }

    /**
     * Maps UI game type identifiers to backend API format
     */
    private fun mapGameTypeToApi(gameType: String): String {
        // Several UI identifiers map to one backend name: "red_jodi", "digit_based_jodi" and
        // "jodi_digit_bulk" all become "Jodi Digit", and the bulk variants map to their plain
        // forms. Any identifier not listed is sent unchanged.
        return when (gameType) {
            // Pana Games - Standard Games
            "single_pana" -> "Single Pana"
            "double_pana" -> "Double Pana"
            "triple_pana" -> "Triple Pana"

            // Pana Games - Common Games
            "sp_common" -> "SP Common"
            "dp_common" -> "DP Common"
            "tp_common" -> "TP Common"

            // Pana Games - Motor Games
            "sp_motor" -> "SP Motor"
            "dp_motor" -> "DP Motor"

            // Single Digit Games
            "single_digit" -> "Single Digit"
            "single_digit_bulk" -> "Single Digit"

            // Jodi Games - All variants map to Jodi Digit
            "jodi_digit" -> "Jodi Digit"
            "jodi_digit_bulk" -> "Jodi Digit"
            "digit_based_jodi" -> "Jodi Digit"
            "jodi" -> "Jodi Digit"
            "red_jodi" -> "Jodi Digit"

            // Special Games
            "full_sangam" -> "Full Sangam"
            "half_sangam" -> "Half Sangam"

            // Bulk Games
            "single_pana_bulk" -> "Single Pana"
            "double_pana_bulk" -> "Double Pana"

            else -> gameType // Fallback for unknown types
        }
    }


}
