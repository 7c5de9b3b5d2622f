/*
 * Wraps the remote market API so that callers get plain values instead of exceptions. Each fetch
 * logs the call and reads the response's success flag and data. When the flag is false, the data
 * is missing, or anything throws, it returns a fallback: an empty list, default contact settings,
 * or null. The market list is reordered before it is returned, and the details lookup searches
 * that list instead of calling its own endpoint. The live-result and chart lookups check the id
 * format first and skip the network when it fails.
 */
package com.seltalio.data.repository

import android.util.Log
import com.seltalio.data.model.ChartDataResponse
import com.seltalio.data.model.ContactSettings
import com.seltalio.data.model.Market
import com.seltalio.data.model.MarketResult
import com.seltalio.data.model.WhatsappNumber
import com.seltalio.data.remote.api.MarketApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

private const val TAG = "MarketRepository"

/**
 * The container supplies one shared instance, and its only field is the API client, so callers
 * share no mutable state through it.
 */
@Singleton
class MarketRepository @Inject constructor(
    private val marketApi: MarketApi
) {
    /**
     * Returns the sorted markets; an empty list stands both for a failed call and for a server
     * that sent no markets.
     */
    suspend fun getMarkets(): List<Market> {
        return try {
            Log.d(TAG, "Calling marketApi.getMarkets()...")
            
            val response = marketApi.getMarkets()
            Log.d(TAG, "API Response - success: ${response.success}, data size: ${response.data?.size}")
            
            // Both conditions are required, so success with null data also ends in the empty list.
            if (response.success && response.data != null) {
                val markets: List<Market> = response.data
                Log.d(TAG, "Markets received: ${markets.map { it.marketName }}")
                
                // Open markets come first because false sorts before true. Ties are broken by
                // opening time, and a null status counts as not open. For example, A closed at
                // "09:00", B open at "10:30" and C open at "xx" get the keys (true,540),
                // (false,630) and (false,MAX), which gives the order B, C, A.
                val sortedMarkets = markets.sortedWith(
                    compareBy<Market> { market ->
                        !(market.marketStatus?.equals("Open", ignoreCase = true) ?: false) // Open first
                    }.thenBy { market ->
                        timeToMinutes(market.marketOpenTime)
                    }
                )
                
                Log.d(TAG, "Markets sorted by status and open time")
                sortedMarkets
            } else {
                Log.e(TAG, "API returned success=false")
                emptyList<Market>()
            }
        } catch (e: HttpException) {
            // Only the status code reaches the message mapper, and the resulting message is
            // logged, not returned.
            val errorMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            Log.e(TAG, errorMessage)
            emptyList<Market>()
        } catch (e: Exception) {
            // e.message can be null, and it is passed to the mapper as is.
            val errorMessage = getUserFriendlyErrorMessage(e.message)
            Log.e(TAG, errorMessage)
            emptyList<Market>()
        }
    }
    
    /**
     * The market with this id, taken from the market list; throws when it is not listed.
     */
    suspend fun getMarketDetails(marketId: String): Market =
        getMarkets().find { it.id == marketId } ?: throw Exception("Market not found")

    /**
     * Converts "HH:MM" into minutes since midnight to use as a sort key, so "10:30" becomes 630.
     */
    private fun timeToMinutes(time: String): Int {
        return try {
            val parts = time.split(":")
            // Exactly one colon is accepted, so "10" and "10:30:00" both get Int.MAX_VALUE and
            // sort last.
            if (parts.size == 2) {
                // A non-numeric part counts as 0 instead of invalid, so "ab:15" gives 15 and sorts
                // early. There is no range check either, so "25:90" gives 1590.
                val hours = parts[0].toIntOrNull() ?: 0
                val minutes = parts[1].toIntOrNull() ?: 0
                hours * 60 + minutes
            } else {
                Int.MAX_VALUE // Put invalid times at the end
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing time: $time", e)
            Int.MAX_VALUE // Put invalid times at the end
        }
    }
    
    /**
     * Never throws and never returns null: a false flag, null data, or any exception all produce
     * the same one-entry default settings.
     */
    suspend fun getContactSettings(): ContactSettings {
        return try {
            Log.d(TAG, "Calling marketApi.getContactSettings()...")
            
            val response = marketApi.getContactSettings()
            Log.d(TAG, "Contact settings response - success: ${response.success}")
            
            if (response.success && response.data != null) {
                val settings = response.data
                Log.d(TAG, "Contact settings received: ${settings.whatsappNumbers.size} numbers")
                settings
            } else {
                Log.e(TAG, "Contact settings API returned success=false")
                // Return default settings
                ContactSettings(
                    whatsappNumbers = listOf(
                        WhatsappNumber(
                            "1",
                            "Support",
                            "+910000000000",
                            true
                        )
                    )
                )
            }
        } catch (e: HttpException) {
            val errorMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            Log.e(TAG, errorMessage)
            // Return default settings on error
            ContactSettings(
                whatsappNumbers = listOf(
                    WhatsappNumber(
                        "1",
                        "Support",
                        "+910000000000",
                        true
                    )
                )
            )
        } catch (e: Exception) {
            val errorMessage = getUserFriendlyErrorMessage(e.message)
            Log.e(TAG, errorMessage)
            // Return default settings on error
            ContactSettings(
                whatsappNumbers = listOf(
                    WhatsappNumber(
                        "1",
                        "Support",
                        "+910000000000",
                        true
                    )
                )
            )
        }
    }

    /**
     * Returns the first live result for a valid 24-hex id. It returns null for a malformed id, an
     * empty or failed response, or any exception.
     */
    suspend fun getLiveResults(marketId: String): MarketResult? {
        return try {
            // Validate that id is a proper ObjectId format
            if (!isValidObjectId(marketId)) {
                Log.d(TAG, "Invalid ObjectId format: $marketId")
                // The early return exits the function directly, skipping the API call.
                return null
            }
            
            Log.d(TAG, "Fetching live results for market: $marketId")
            val response = marketApi.getLiveResults(marketId)
            
            // The isNotEmpty check guards first(), which would throw on an empty list; any further
            // entries are ignored.
            if (response.success && response.data != null && response.data.isNotEmpty()) {
                Log.d(TAG, "Live result received for $marketId: ${response.data.first().displayResult}")
                response.data.first()
            } else {
                Log.d(TAG, "No live results for market: $marketId")
                null
            }
        } catch (e: HttpException) {
            val errorMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            Log.e(TAG, errorMessage)
            null
        } catch (e: Exception) {
            val errorMessage = getUserFriendlyErrorMessage(e.message)
            Log.e(TAG, errorMessage)
            null
        }
    }
    
    /**
     * A 23-character id or one containing 'g' fails this check, so the callers return null without
     * making a request.
     */
    private fun isValidObjectId(id: String): Boolean {
        // MongoDB ObjectId is a 24-character hexadecimal string
        return Regex("^[0-9a-fA-F]{24}$").matches(id)
    }

    /**
     * The optional dates are passed to the API as given, and null means the request sends no date
     * bound. The result is the response data, or null for a bad id, an unsuccessful response, or
     * an exception.
     */
    suspend fun getChartData(marketId: String, startDate: String? = null, endDate: String? = null): ChartDataResponse? {
        return try {
            // Validate that id is a proper ObjectId format
            if (!isValidObjectId(marketId)) {
                Log.d(TAG, "Invalid ObjectId format: $marketId")
                return null
            }
            
            Log.d(TAG, "Fetching chart data for market: $marketId, startDate: $startDate, endDate: $endDate")
            val response = marketApi.getChartData(marketId, startDate, endDate)
            
            if (response.success && response.data != null) {
                Log.d(TAG, "Chart data received for ${response.data.marketName}: ${response.data.totalResults} results")
                response.data
            } else {
                Log.d(TAG, "No chart data for market: $marketId")
                null
            }
        } catch (e: HttpException) {
            val errorMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            Log.e(TAG, errorMessage)
            null
        } catch (e: Exception) {
            val errorMessage = getUserFriendlyErrorMessage(e.message)
            Log.e(TAG, errorMessage)
            null
        }
    }
}
