/*
 * Single-endpoint Retrofit interface that calls the same betting/history path as
 * BettingApi.getBettingHistory, with the same page and limit parameters.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.BettingHistoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's bets, one page at a time.
 */
interface BettingHistoryApi {
    @GET("betting/history")
    suspend fun getBettingHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<BettingHistoryResponse>
}
