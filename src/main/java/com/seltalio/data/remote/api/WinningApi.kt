package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.WinningHistoryResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API interface for winning-related operations
 */
interface WinningApi {
    
    /**
     * Get winning history with optional filters
     */
    @GET("winningHistory")
    suspend fun getWinningHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("marketId") marketId: String? = null,
        @Query("gameType") gameType: String? = null
    ): ApiResponse<WinningHistoryResponse>
}
