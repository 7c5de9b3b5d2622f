/*
 * Retrofit suspend endpoints for the Starline game. One POST sends a bet request body, and the
 * other calls GET stats, slots, rates, chart data and history.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.StarlineBettingHistoryResponse
import com.seltalio.data.model.StarlineGameRatesResponse
import com.seltalio.data.model.StarlinePlaceBetRequest
import com.seltalio.data.model.StarlinePlaceBetResponse
import com.seltalio.data.model.StarlineResultsChartResponse
import com.seltalio.data.model.StarlineTimeSlotsResponse
import com.seltalio.data.model.StarlineWinningStatsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves out any query parameter passed as null, such as month, year or status, so the
 * request then carries no such filter. History paging defaults to page 1 with 20 items. Each call
 * suspends until its reply is parsed into the matching response model.
 */
interface StarlineApi {

    /**
     * Place a Starline bet.
     */
    @POST("starline/place-bet")
    suspend fun placeBet(@Body request: StarlinePlaceBetRequest): StarlinePlaceBetResponse

    /**
     * Get Starline winning statistics.
     */
    @GET("starline/winning-stats")
    suspend fun getWinningStats(): StarlineWinningStatsResponse

    /**
     * Get available time slots.
     */
    @GET("starline/time-slots")
    suspend fun getTimeSlots(): StarlineTimeSlotsResponse

    /**
     * Get game rates.
     */
    @GET("starline/game-rates")
    suspend fun getGameRates(): StarlineGameRatesResponse

    /**
     * Get results chart data for month/year.
     */
    @GET("starline/results-chart")
    suspend fun getResultsChart(
        @Query("month") month: Int? = null,
        @Query("year") year: Int? = null
    ): StarlineResultsChartResponse

    /**
     * Get user's Starline betting history.
     */
    @GET("starline/betting-history")
    suspend fun getBettingHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("status") status: String? = null
    ): StarlineBettingHistoryResponse
}
