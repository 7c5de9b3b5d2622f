/*
 * Retrofit suspend endpoints for market results, each reply wrapped in ApiResponse. Paths have no
 * leading slash, so they resolve against the client's base URL.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.ChartData
import com.seltalio.data.model.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ResultApi {

    /**
     * Paging starts at page 1, with 20 items per page by default.
     */
    @GET("results")
    suspend fun getResults(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<List<Result>>

    /**
     * Retrofit URL-encodes marketId before inserting it into the path.
     */
    @GET("results/{marketId}")
    suspend fun getResultsByMarket(
        @Path("marketId") marketId: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<List<Result>>

    /**
     * Both this and the live call return a nullable Result, so callers must handle a null payload.
     */
    @GET("results/{marketId}/today")
    suspend fun getTodayResult(@Path("marketId") marketId: String): ApiResponse<Result?>

    @GET("results/{marketId}/live")
    suspend fun getLiveResult(@Path("marketId") marketId: String): ApiResponse<Result?>

    /**
     * The weeks query defaults to 4.
     */
    @GET("results/{marketId}/chart")
    suspend fun getChartData(
        @Path("marketId") marketId: String,
        @Query("weeks") weeks: Int = 4
    ): ApiResponse<ChartData>
}
