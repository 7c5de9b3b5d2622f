/*
 * Retrofit interface whose suspend methods make HTTP calls and decode bodies into ApiResponse
 * wrappers; paths lack a leading slash, so each resolves relative to the configured base URL.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.GameRate
import com.seltalio.data.model.GameType
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.model.StarlineMarket
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GameApi {
    @GET("gameTypes")
    suspend fun getGameTypes(): ApiResponse<List<GameType>>

    @GET("starlineMarkets/list")
    suspend fun getStarlineMarkets(): ApiResponse<List<StarlineMarket>>

    @GET("starlineMarkets/details")
    suspend fun getStarlineMarketsDetails(): ApiResponse<List<StarlineMarket>>

    @GET("gameRate")
    suspend fun getGameRates(): ApiResponse<List<GameRate>>

    /**
     * Serializes the GeneratePanaRequest as the POST request body.
     */
    @POST("generatePana")
    suspend fun generatePana(@Body request: GeneratePanaRequest): ApiResponse<GeneratePanaResponse>
}
