/*
 * Wraps the betting API in suspend calls that each return a Kotlin Result instead of throwing,
 * logging and catching any exception along the way. Bet numbers are first reshaped by
 * formatBetNumber to the digit width that their game type uses, then sent as a BetRequest or
 * SangamBetRequest. The bulk and Sangam methods send one request per entry or combination in
 * sequence, tally successes and failures, and report failure only when nothing succeeded. Pana
 * generation, history paging and cancellation pass their arguments through and unwrap the response
 * data. The class holds no mutable state, so calls can be made in any order.
 */
package com.seltalio.data.repository

import android.util.Log
import com.seltalio.data.model.BetRequest
import com.seltalio.data.model.BettingHistoryResponse
import com.seltalio.data.model.CancelBetRequest
import com.seltalio.data.model.GameType
import com.seltalio.data.model.GeneratePanaRequest
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.model.SangamBetRequest
import com.seltalio.data.model.SessionType
import com.seltalio.data.model.ValidateBetResponse
import com.seltalio.data.remote.api.BettingApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance is shared through the injector, which works because the class keeps no state
 * between calls.
 */
@Singleton
class BettingRepositoryEnhanced @Inject constructor(
    private val bettingApi: BettingApi
) {
    /**
     * This is the log tag for every message this class writes.
     */
    private val TAG = "BettingRepository"

    /**
     * Reshapes a raw bet number to the width its game type expects, and never fails. Single games
     * keep one digit, jodi games keep two zero-padded digits, pana and motor or common games keep
     * three zero-padded digits, Sangam strips the session prefixes, and all other types are passed
     * through unchanged.
     */
    private fun formatBetNumber(number: String, gameType: GameType): String {
        return when (gameType) {
            GameType.SINGLE_DIGIT, GameType.SINGLE_DIGIT_BULK -> {
                val digit = number.toIntOrNull()
                // A numeric value already in range is reprinted, so "05" becomes "5".
                if (digit != null && digit in 0..9) {
                    digit.toString()
                } else {
                    // For out-of-range or non-numeric input only the last character is kept, so
                    // "12" gives "2". An empty string stays empty.
                    number.takeLast(1)
                }
            }
            GameType.JODI_DIGIT, GameType.JODI_DIGIT_BULK -> {
                val jodi = number.toIntOrNull()
                if (jodi != null && jodi in 0..99) {
                    // Pads an in-range value to two digits, so "5" becomes "05".
                    jodi.toString().padStart(2, '0')
                } else {
                    // Otherwise the last two characters are kept and padded, so "123" gives "23".
                    // This path does not check that the characters are digits.
                    number.takeLast(2).padStart(2, '0')
                }
            }
            GameType.SINGLE_PANA, GameType.DOUBLE_PANA, GameType.TRIPLE_PANA,
            GameType.SINGLE_PANA_BULK, GameType.DOUBLE_PANA_BULK,
            GameType.SP_MOTOR, GameType.DP_MOTOR,
            GameType.SP_COMMON, GameType.DP_COMMON, GameType.TP_COMMON -> {
                // Keeps the last three characters and pads them, so "12" gives "012" and "1234"
                // gives "234".
                number.takeLast(3).padStart(3, '0')
            }
            GameType.HALF_SANGAM, GameType.FULL_SANGAM -> {
                // Removes every occurrence of each prefix, not only a leading one.
                number.replace("open_", "").replace("close_", "")
            }
            else -> number
        }
    }

    private fun normalizeDigit(value: String): String {
        val cleaned = value.removePrefix("open_").removePrefix("close_")
            .replace(Regex("[^0-9]"), "")
        return if (cleaned.isNotEmpty()) cleaned.takeLast(1) else "0"
    }

    private fun normalizePana(value: String): String {
        val cleaned = value.removePrefix("open_").removePrefix("close_")
            .replace(Regex("[^0-9]"), "")
        return cleaned.padStart(3, '0').takeLast(3)
    }

    private fun buildSangamBetNumber(
        gameType: GameType,
        openEntry: String,
        closeEntry: String,
        session: SessionType
    ): String {
        return when (gameType) {
            GameType.HALF_SANGAM -> {
                // Pana first, then the single digit
                if (session == SessionType.OPEN) {
                    normalizePana(closeEntry) + normalizeDigit(openEntry)
                } else {
                    normalizePana(openEntry) + normalizeDigit(closeEntry)
                }
            }
            GameType.FULL_SANGAM -> {
                normalizePana(openEntry) + normalizePana(closeEntry)
            }
            else -> ""
        }
    }

    /**
     * Asks the server whether a single bet would be accepted, sending the same formatted request
     * that placeBet would send.
     */
    suspend fun validateBet(
        marketId: String,
        gameType: GameType,
        betNumber: String,
        betAmount: Double,
        session: SessionType
    ): Result<ValidateBetResponse> {
        return try {
            Log.d(TAG, "Validating bet: marketId=$marketId, gameType=${gameType.apiName}, betNumber=$betNumber")
            
            // The log above records the raw number, while the request carries this formatted one.
            val formattedNumber = formatBetNumber(betNumber, gameType)

            val request = BetRequest(
                marketId = marketId,
                gameType = gameType.apiName,
                betNumber = formattedNumber,
                betAmount = betAmount,
                session = session.value
            )

            val response = bettingApi.validateBet(request)
            // A successful call with no data is still Result.success, with isValid=false. Callers
            // must check isValid and not only isSuccess.
            if (response.success) {
                Result.success(response.data ?: ValidateBetResponse(
                    isValid = false,
                    message = "Unknown error"
                ))
            } else {
                // An unsuccessful response becomes a failure, using the server message when one is
                // present.
                Result.failure(Exception(response.message ?: "Validation failed"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error validating bet", e)
            Result.failure(e)
        }
    }

    /**
     * Places a single bet. It succeeds only when the response reports success and carries data.
     * The returned string is the data's message, or a default if that message is null.
     */
    suspend fun placeBet(
        marketId: String,
        gameType: GameType,
        betNumber: String,
        betAmount: Double,
        session: SessionType
    ): Result<String> {
        return try {
            Log.d(TAG, "Placing bet: marketId=$marketId, gameType=${gameType.apiName}, betNumber=$betNumber")
            
            val formattedNumber = formatBetNumber(betNumber, gameType)

            val request = BetRequest(
                marketId = marketId,
                gameType = gameType.apiName,
                betNumber = formattedNumber,
                betAmount = betAmount,
                session = session.value
            )

            val response = bettingApi.placeBet(request)
            // A successful flag with null data is still treated as a failure.
            if (response.success && response.data != null) {
                Result.success(response.data.message ?: "Bet placed successfully")
            } else {
                Result.failure(Exception(response.message ?: "Failed to place bet"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error placing bet", e)
            Result.failure(e)
        }
    }

    /**
     * Places each entry as its own bet through placeBet, one after another. There is no batching
     * and no rollback, so earlier bets stay placed even when later ones fail.
     */
    suspend fun placeBulkBets(
        marketId: String,
        gameType: GameType,
        bets: List<BulkBetEntry>,
        session: SessionType
    ): Result<String> {
        return try {
            var successCount = 0
            var failCount = 0

            // Entries with an amount of zero or less are skipped and are counted as neither
            // success nor failure.
            bets.forEach { bet ->
                if (bet.amount > 0.0) {
                    val result = placeBet(
                        marketId = marketId,
                        gameType = gameType,
                        betNumber = bet.number,
                        betAmount = bet.amount,
                        session = session
                    )
                    // Because placeBet catches its own exceptions, a network error on one entry
                    // counts as a failure and the loop goes on.
                    if (result.isSuccess) successCount++ else failCount++
                }
            }

            // An empty list, or one where every amount is zero or less, ends here as a failure.
            // For example, 3 successes and 1 failure give "3 bets placed successfully, 1 failed".
            if (successCount > 0) {
                Result.success("$successCount bets placed successfully" + 
                    if (failCount > 0) ", $failCount failed" else "")
            } else {
                Result.failure(Exception("No bets were placed"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error placing bulk bets", e)
            Result.failure(e)
        }
    }

    /**
     * Places one Sangam bet for every pairing of an open number with a close number. For example,
     * 2 open and 3 close numbers send 6 requests, all with the same amount, and an empty list on
     * either side sends none and fails.
     */
    suspend fun placeSangamBet(
        marketId: String,
        gameType: GameType,
        openNumbers: List<String>,
        closeNumbers: List<String>,
        betAmount: Double,
        session: SessionType
    ): Result<String> {
        return try {
            var successCount = 0
            var failCount = 0

            // The open side is always formatted to three digits.
            openNumbers.forEach { openNum ->
                closeNumbers.forEach { closeNum ->
                    val formattedOpenNum = openNum.takeLast(3).padStart(3, '0')
                    
                    // For half Sangam the close side is a single digit, using the same rule as
                    // single digits in formatBetNumber. For full Sangam it is a zero-padded pana.
                    val formattedCloseNum = if (gameType == GameType.HALF_SANGAM) {
                        closeNum.toIntOrNull()?.let {
                            if (it in 0..9) it.toString() else closeNum.takeLast(1)
                        } ?: closeNum.takeLast(1)
                    } else {
                        closeNum.takeLast(3).padStart(3, '0')
                    }
                    
                    Log.d(TAG, "Placing Sangam bet: $formattedOpenNum + $formattedCloseNum")
                    
                    // The two Sangam types use fixed lowercase identifiers rather than apiName.
                    val apiGameType = when (gameType) {
                        GameType.HALF_SANGAM -> "half_sangam"
                        GameType.FULL_SANGAM -> "full_sangam"
                        else -> gameType.apiName
                    }
                    
                    val request = SangamBetRequest(
                        marketId = marketId,
                        gameId = apiGameType,
                        openPana = formattedOpenNum,
                        closePana = formattedCloseNum,
                        amount = betAmount,
                        session = session.value
                    )

                    // A combination that throws counts as failed, so bets already placed are still
                    // reported.
                    val response = try {
                        bettingApi.placeSangamBet(request)
                    } catch (e: Exception) {
                        Log.e(TAG, "Error placing Sangam bet $formattedOpenNum + $formattedCloseNum", e)
                        null
                    }
                    // A null response from the catch above, an unsuccessful flag, or missing data
                    // each count as one failure.
                    if (response != null && response.success && response.data != null) {
                        successCount++
                    } else {
                        failCount++
                    }
                }
            }

            // The summary counts requests, not distinct numbers, so duplicate inputs are sent and
            // counted more than once.
            if (successCount > 0) {
                Result.success("$successCount Sangam bets placed successfully" + 
                    if (failCount > 0) ", $failCount failed" else "")
            } else {
                Result.failure(Exception("No Sangam bets were placed"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error placing Sangam bets", e)
            Result.failure(e)
        }
    }

    /**
     * Asks the server to expand an input into pana combinations for a typed game.
     */
    suspend fun generatePanaCombinations(
        gameType: GameType,
        input: String
    ): Result<GeneratePanaResponse> {
        return try {
            Log.d(TAG, "Generating pana: gameType=${gameType.apiName}, input=$input")
            
            // This returns early with a failure and makes no network call when the type does not
            // support generation.
            if (!GameType.requiresPanaGeneration(gameType)) {
                return Result.failure(Exception("Game type $gameType does not support pana generation"))
            }

            val request = GeneratePanaRequest(
                gameType = gameType.apiName,
                input = input
            )

            val response = bettingApi.generatePana(request)
            if (response.success && response.data != null) {
                Log.d(TAG, "Generated ${response.data.count} combinations")
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to generate pana"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error generating pana", e)
            Result.failure(e)
        }
    }

    /**
     * Does the same as generatePanaCombinations, but takes the game type as a raw string and skips
     * the support check, leaving it to the server to reject a type.
     */
    suspend fun generatePana(
        gameType: String,
        input: String
    ): Result<GeneratePanaResponse> {
        return try {
            Log.d(TAG, "Generating pana: gameType=$gameType, input=$input")
            
            val request = GeneratePanaRequest(
                gameType = gameType,
                input = input
            )

            val response = bettingApi.generatePana(request)
            if (response.success && response.data != null) {
                Log.d(TAG, "Generated ${response.data.count} combinations")
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to generate pana"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error generating pana", e)
            Result.failure(e)
        }
    }

    /**
     * Fetches one page of history for a market. A null game type is forwarded as null to the API.
     */
    suspend fun getGameSpecificBettingHistory(
        gameType: GameType?,
        marketId: String,
        page: Int,
        limit: Int
    ): Result<BettingHistoryResponse> {
        return try {
            // Page and limit are passed through without checks.
            val response = bettingApi.getGameSpecificBettingHistory(gameType?.apiName, marketId, page, limit)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch history"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching betting history", e)
            Result.failure(e)
        }
    }

    /**
     * Fetches a page of history for one game id, with defaults of page 1 and 20 items per page.
     */
    suspend fun getGameBettingHistory(
        gameId: String,
        page: Int = 1,
        limit: Int = 20
    ): Result<BettingHistoryResponse> {
        return try {
            Log.d(TAG, "Fetching game betting history - Game: $gameId, Page: $page")
            val response = bettingApi.getGameBettingHistory(gameId, page, limit)
            if (response.success && response.data != null) {
                Log.d(TAG, "Fetched ${response.data.bets.size} bets")
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch game betting history"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching game betting history", e)
            Result.failure(e)
        }
    }

    /**
     * Fetches a page of the overall betting history, with no game or market filter.
     */
    suspend fun getBettingHistory(
        page: Int,
        limit: Int
    ): Result<BettingHistoryResponse> {
        return try {
            val response = bettingApi.getBettingHistory(page, limit)
            if (response.success && response.data != null) {
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "Failed to fetch history"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching betting history", e)
            Result.failure(e)
        }
    }

    /**
     * Cancels a bet by id.
     */
    suspend fun cancelBet(betId: String): Result<String> {
        return try {
            val request = CancelBetRequest(betId)
            val response = bettingApi.cancelBet(request)
            // Unlike placeBet, success here does not require response data. The message comes from
            // the top level of the response.
            if (response.success) {
                Result.success(response.message ?: "Bet cancelled successfully")
            } else {
                Result.failure(Exception(response.message ?: "Failed to cancel bet"))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error cancelling bet", e)
            Result.failure(e)
        }
    }
}
