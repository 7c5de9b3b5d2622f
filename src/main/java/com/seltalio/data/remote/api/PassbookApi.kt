/*
 * Retrofit suspend calls for reading the passbook: paged entries and one summary, both wrapped in
 * ApiResponse.
 */
package com.seltalio.data.remote.api

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.PaginatedResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PassbookApi {
    /**
     * Omitted arguments send page=1 and limit=20 as query parameters.
     */
    @GET("passbook")
    suspend fun getPassbookEntries(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<PaginatedResponse<PassbookEntry>>

    @GET("passbook/summary")
    suspend fun getPassbookSummary(): ApiResponse<PassbookSummary>
}
