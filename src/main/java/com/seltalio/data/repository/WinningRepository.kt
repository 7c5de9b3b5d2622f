/*
 * Fetches one page of winning history, optionally filtered by market and game type, and returns
 * the data directly. Unlike the Result-based repositories, it throws an Exception whose message
 * has been passed through getUserFriendlyErrorMessage.
 */
package com.seltalio.data.repository

import com.seltalio.data.model.WinningHistoryResponse
import com.seltalio.data.remote.api.WinningApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class WinningRepository @Inject constructor(
    private val winningApi: WinningApi
) {
    suspend fun getWinningHistory(
        page: Int = 1,
        limit: Int = 10,
        marketId: String? = null,
        gameType: String? = null
    ): WinningHistoryResponse {
        return try {
            val response = winningApi.getWinningHistory(
                page = page,
                limit = limit,
                marketId = marketId,
                gameType = gameType
            )
            
            // A false success flag and missing data are handled alike: the throw uses the server's
            // message, or a default when that is null.
            if (!response.success || response.data == null) {
                throw Exception(response.message ?: "Failed to fetch winning history")
            }
            
            response.data
        } catch (e: HttpException) {
            val errorMsg = "HTTP ${e.code()}"
            throw Exception(getUserFriendlyErrorMessage(errorMsg))
        } catch (e: Exception) {
            throw Exception(getUserFriendlyErrorMessage(e.message))
        }
    }
}
