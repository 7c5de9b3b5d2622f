/*
 * Fetches notices of one type; unlike the other APIs, its response is not wrapped in ApiResponse.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.InformationNoticeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface NoticeApi {
    @GET("notices")
    suspend fun getInformationNotices(@Query("type") type: String): InformationNoticeResponse
}
