/*
 * Retrofit interface that fetches the current maintenance status, wrapped in ApiResponse, from
 * maintenance/status.
 */
package com.seltalio.data.remote

import com.seltalio.data.model.ApiResponse
import com.seltalio.data.model.MaintenanceData
import retrofit2.http.GET

interface MaintenanceApi {

    @GET("maintenance/status")
    suspend fun getMaintenanceStatus(): ApiResponse<MaintenanceData>
}
