/*
 * Exposes the maintenance check as a cold flow: each collection makes one API call and emits a
 * single Result, which is a success only when the reply's flag is set and data is present.
 */
package com.seltalio.data.repository

import com.seltalio.data.model.MaintenanceData
import com.seltalio.data.remote.MaintenanceApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class MaintenanceRepository @Inject constructor(
    private val maintenanceApi: MaintenanceApi
) {

    fun getMaintenanceStatus(): Flow<Result<MaintenanceData>> = flow {
        try {
            val response = maintenanceApi.getMaintenanceStatus()
            if (response.success && response.data != null) {
                emit(Result.success(response.data))
            } else {
                emit(Result.failure(Exception("Failed to fetch maintenance status")))
            }
        } catch (e: Exception) {
            // Unlike the betting repositories, this emits the caught exception as it is, without a
            // rewritten message.
            emit(Result.failure(e))
        }
    }
}
