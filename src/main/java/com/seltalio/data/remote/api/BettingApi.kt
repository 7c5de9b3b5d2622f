/*
 * Retrofit declarations for the betting endpoints, decoded by the JSON converter that
 * NetworkModule sets up. The three placement calls differ only in request type and path.
 * validateBet takes the same BetRequest as placeBet, so a bet can be checked before it is sent.
 * The three history methods share the betting/history path and differ only in which query filters
 * they add.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.BetPlacementResponse
import com.seltalio.data.model.BetRequest
import com.seltalio.data.model.BettingHistoryResponse
import com.seltalio.data.model.CancelBetRequest
import com.seltalio.data.model.GeneratePanaRequest
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.model.SangamBetRequest
import com.seltalio.data.model.StarlineBetRequest
import com.seltalio.data.model.ValidateBetResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Bet placement, validation, pana generation, history and cancelling; every payload is wrapped in
 * ApiResponse.
 */
interface BettingApi {
    @POST("betting/place")
    suspend fun placeBet(@Body request: BetRequest): ApiResponse<BetPlacementResponse>

    @POST("betting/sangam")
    suspend fun placeSangamBet(@Body request: SangamBetRequest): ApiResponse<BetPlacementResponse>

    @POST("betting/starline")
    suspend fun placeStarlineBet(@Body request: StarlineBetRequest): ApiResponse<BetPlacementResponse>

    @POST("betting/validate")
    suspend fun validateBet(@Body request: BetRequest): ApiResponse<ValidateBetResponse>

    /**
     * Unlike the other endpoints, this path has no betting/ prefix, so it resolves directly under
     * the base URL.
     */
    @POST("generatePana")
    suspend fun generatePana(@Body request: GeneratePanaRequest): ApiResponse<GeneratePanaResponse>

    /**
     * Null filters are left out of the query.
     */
    @GET("betting/history")
    suspend fun getGameSpecificBettingHistory(
        @Query("gameType") gameType: String?,
        @Query("marketId") marketId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<BettingHistoryResponse>

    /**
     * Same path as getGameSpecificBettingHistory, but filtered by gameId, which is required here.
     */
    @GET("betting/history")
    suspend fun getGameBettingHistory(
        @Query("gameId") gameId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<BettingHistoryResponse>

    @GET("betting/history")
    suspend fun getBettingHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<BettingHistoryResponse>

    /**
     * Cancelling returns the same BetPlacementResponse type as placement.
     */
    @POST("betting/cancel")
    suspend fun cancelBet(@Body request: CancelBetRequest): ApiResponse<BetPlacementResponse>
}
