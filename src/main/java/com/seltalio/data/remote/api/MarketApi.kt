/*
 * Retrofit calls for market data: the market list, contact settings, and each market's live
 * results and chart. The market id is put into the URL path, while both chart dates are optional
 * query parameters that Retrofit leaves out when they are null.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.ChartDataResponse
import com.seltalio.data.model.ContactSettings
import com.seltalio.data.model.Market
import com.seltalio.data.model.MarketResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApi {

    @GET("markets")
    suspend fun getMarkets(): ApiResponse<List<Market>>

    @GET("contact-settings")
    suspend fun getContactSettings(): ApiResponse<ContactSettings>

    @GET("markets/{marketId}/live-results")
    suspend fun getLiveResults(@Path("marketId") marketId: String): ApiResponse<List<MarketResult>>

    @GET("markets/{marketId}/chart")
    suspend fun getChartData(
        @Path("marketId") marketId: String,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?
    ): ApiResponse<ChartDataResponse>
}
