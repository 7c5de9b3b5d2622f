/*
 * Wraps the Starline calls of StarlineApi and turns each reply into a Result, mapping HTTP and
 * other exceptions to text from getUserFriendlyErrorMessage. Each network method follows the same
 * pattern: log, call the API, check the success flag, then return the data or a failure.
 * getGameRates also writes fetched rates into the multiplier of StarlineGameType entries, and
 * calculatePotentialWinning reads that shared, mutable enum state. A winning computed before a
 * successful rates fetch therefore uses whatever multipliers the enum already holds. The remaining
 * helpers check pana format and classify numbers through StarlineGameType.fromNumber.
 */
package com.seltalio.data.repository

import com.seltalio.data.model.StarlineBet
import com.seltalio.data.model.StarlineBettingHistoryData
import com.seltalio.data.model.StarlineBettingHistoryResponse
import com.seltalio.data.model.StarlineGameRatesData
import com.seltalio.data.model.StarlineGameRatesResponse
import com.seltalio.data.model.StarlineGameType
import com.seltalio.data.model.StarlineMarketData
import com.seltalio.data.model.StarlinePlaceBetData
import com.seltalio.data.model.StarlinePlaceBetRequest
import com.seltalio.data.model.StarlinePlaceBetResponse
import com.seltalio.data.model.StarlineResultsChartData
import com.seltalio.data.model.StarlineResultsChartResponse
import com.seltalio.data.model.StarlineTimeSlotsResponse
import com.seltalio.data.model.StarlineWinningStatsData
import com.seltalio.data.model.StarlineWinningStatsResponse
import com.seltalio.data.remote.api.StarlineApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Top-level and private, so it is visible only within this file and shared by every log call in
 * it.
 */
private const val TAG = "StarlineRepository"

@Singleton
class StarlineRepository @Inject constructor(private val starlineApi: StarlineApi) {

    suspend fun getTimeSlots(): Result<StarlineMarketData> {
        return try {
            android.util.Log.d(TAG, "Fetching Starline time slots")
            val response: StarlineTimeSlotsResponse = starlineApi.getTimeSlots()

            // An inactive market counts as a failure even when success is true. The message is
            // fixed and does not come from the server.
            if (response.success && response.data.isActive) {
                android.util.Log.d(TAG, "Fetched Starline data with ${response.data.timeSlots.size} time slots")
                Result.success(
                    StarlineMarketData(
                        isActive = response.data.isActive,
                        timeSlots = response.data.timeSlots,
                        rates = response.data.rates,
                        limits = response.data.limits
                    )
                )
            } else {
                android.util.Log.e(TAG, "Starline is not active")
                Result.failure(Exception("Starline is not active"))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error fetching time slots: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            // e.message may be null and is passed to the mapper as is.
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error fetching time slots", e)
            Result.failure(Exception(friendlyMessage))
        }
    }

    suspend fun placeBet(
        timeSlot: String,
        bets: List<StarlineBet>
    ): Result<StarlinePlaceBetData> {
        return try {
            // An empty list is rejected before any request is made. This return exits the function
            // directly, not just the try.
            if (bets.isEmpty()) {
                return Result.failure(Exception("No bets to place"))
            }

            android.util.Log.d(TAG, "Placing ${bets.size} Starline bets for time slot: $timeSlot")
            val request = StarlinePlaceBetRequest(
                timeSlot = timeSlot,
                bets = bets
            )

            val response: StarlinePlaceBetResponse = starlineApi.placeBet(request)

            // A successful reply without data still counts as a failure, carrying the server's
            // message.
            if (response.success && response.data != null) {
                android.util.Log.d(TAG, "Successfully placed ${response.data.betsPlaced} bets")
                Result.success(response.data)
            } else {
                android.util.Log.e(TAG, "Failed to place bets: ${response.message}")
                Result.failure(Exception(response.message))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error placing bet: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error placing bet", e)
            Result.failure(Exception(friendlyMessage))
        }
    }

    // Convenience method to place a single bet
    suspend fun placeSingleBet(
        timeSlot: String,
        pana: String,
        amount: Int
    ): Result<StarlinePlaceBetData> {
        // fromNumber can return null, and any non-SINGLE_DIGIT result, null included, is sent as
        // pana rather than digit.
        val gameType = StarlineGameType.fromNumber(pana)
        // Only a SINGLE_DIGIT classification fills the digit field. Every other outcome,
        // unclassified numbers included, fills pana.
        val bet = if (gameType == StarlineGameType.SINGLE_DIGIT) {
            StarlineBet(digit = pana, amount = amount)
        } else {
            StarlineBet(pana = pana, amount = amount)
        }

        // The list always has exactly one element, so placeBet's empty-list check cannot fail on
        // this path.
        return placeBet(timeSlot, listOf(bet))
    }

    suspend fun getResultsChart(
        month: Int? = null,
        year: Int? = null
    ): Result<StarlineResultsChartData> {
        return try {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so adding 1 gives the range 1 to 12; January gives 0 +
            // 1 = 1. Month and year default independently, so passing only a year queries the
            // current month of that year.
            val currentMonth = month ?: (calendar.get(Calendar.MONTH) + 1)
            val currentYear = year ?: calendar.get(Calendar.YEAR)

            android.util.Log.d(TAG, "Fetching Starline results chart for $currentMonth/$currentYear")
            val response: StarlineResultsChartResponse = starlineApi.getResultsChart(currentMonth, currentYear)

            // Only the success flag is checked before response.data is returned.
            if (response.success) {
                android.util.Log.d(TAG, "Fetched results chart with ${response.data.results.size} days")
                Result.success(response.data)
            } else {
                android.util.Log.e(TAG, "Failed to fetch results chart")
                Result.failure(Exception("Failed to fetch results chart"))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error fetching results chart: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error fetching results chart", e)
            Result.failure(Exception(friendlyMessage))
        }
    }

    suspend fun getBettingHistory(
        page: Int = 1,
        limit: Int = 20,
        status: String? = null
    ): Result<StarlineBettingHistoryData> {
        return try {
            android.util.Log.d(TAG, "Fetching Starline betting history - Page: $page, Status: $status")
            // page, limit and a null status are forwarded without validation.
            val response: StarlineBettingHistoryResponse = starlineApi.getBettingHistory(page, limit, status)

            if (response.success) {
                android.util.Log.d(TAG, "Fetched ${response.data.bets.size} betting history items")
                Result.success(response.data)
            } else {
                android.util.Log.e(TAG, "Failed to fetch betting history")
                Result.failure(Exception("Failed to fetch betting history"))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error fetching betting history: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error fetching betting history", e)
            Result.failure(Exception(friendlyMessage))
        }
    }

    suspend fun getWinningStats(): Result<StarlineWinningStatsData> {
        return try {
            android.util.Log.d(TAG, "Fetching Starline winning statistics")
            val response: StarlineWinningStatsResponse = starlineApi.getWinningStats()

            if (response.success) {
                android.util.Log.d(TAG, "Fetched winning stats - Total Bets: ${response.data.totalBets}, Win Rate: ${response.data.winRate}%")
                Result.success(response.data)
            } else {
                android.util.Log.e(TAG, "Failed to fetch winning stats")
                Result.failure(Exception("Failed to fetch winning stats"))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error fetching winning stats: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error fetching winning stats", e)
            Result.failure(Exception(friendlyMessage))
        }
    }

    suspend fun getGameRates(): Result<StarlineGameRatesData> {
        return try {
            android.util.Log.d(TAG, "Fetching Starline game rates")
            val response: StarlineGameRatesResponse = starlineApi.getGameRates()

            if (response.success) {
                // Each recognised label overwrites a multiplier on the shared enum, so the new
                // rate is visible to every caller of calculatePotentialWinning across the app.
                // Labels must match exactly, including case and spacing. Any other label leaves
                // every multiplier unchanged.
                android.util.Log.d(TAG, "Fetched game rates: ${response.data.gameRates.size} rates")
                
                // Update the StarlineGameType multipliers with fetched rates
                response.data.gameRates.forEach { gameRate ->
                    when (gameRate.gameType) {
                        "Single Digit" -> StarlineGameType.SINGLE_DIGIT.multiplier = gameRate.rate
                        "Single Pana" -> StarlineGameType.SINGLE_PANA.multiplier = gameRate.rate
                        "Double Pana" -> StarlineGameType.DOUBLE_PANA.multiplier = gameRate.rate
                        "Triple Pana" -> StarlineGameType.TRIPLE_PANA.multiplier = gameRate.rate
                    }
                    // Runs for every entry, so an unmatched label is still logged as "Updated"
                    // even though nothing changed.
                    android.util.Log.d(TAG, "Updated ${gameRate.gameType} rate to ${gameRate.rate}x")
                }
                
                Result.success(response.data)
            } else {
                android.util.Log.e(TAG, "Failed to fetch game rates")
                Result.failure(Exception("Failed to fetch game rates"))
            }
        } catch (e: retrofit2.HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            android.util.Log.e(TAG, "HTTP error fetching game rates: ${e.code()}", e)
            Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            android.util.Log.e(TAG, "Error fetching game rates", e)
            Result.failure(Exception(friendlyMessage))
        }
    }




    // Validate Pana number format
    fun validatePanaNumber(pana: String): Boolean {
        // Requires exactly three characters, each a digit. Kotlin's isDigit also accepts non-ASCII
        // Unicode digits. For example, "007" passes, while "12a" and "1234" fail.
        return when {
            pana.length != 3 -> false
            !pana.all { it.isDigit() } -> false
            else -> true
        }
    }

    // Determine Pana type based on number
    fun determinePanaType(pana: String): StarlineGameType? {
        // Returns null when fromNumber matches no game type.
        return StarlineGameType.fromNumber(pana)
    }

    // Calculate potential winning amount
    fun calculatePotentialWinning(number: String, betAmount: Int): Int {
        // An unclassified number yields 0 rather than a failure. Otherwise the bet is multiplied
        // by the current enum multiplier: a bet of 10 with a multiplier of 9 gives 90. The Int
        // product wraps silently if it overflows.
        val gameType = StarlineGameType.fromNumber(number) ?: return 0
        return betAmount * gameType.multiplier
    }
}
