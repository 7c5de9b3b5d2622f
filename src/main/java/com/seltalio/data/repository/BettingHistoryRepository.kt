/*
 * Fetches the user's betting history and holds the latest list in memory as observable state.
 * getBettingHistory replaces the held list and raises a loading flag while it runs. loadMoreBets
 * appends a further page without touching the flag, and refreshBettingHistory empties the list
 * before fetching the first page again. Failures come back as Result values and leave the held
 * list unchanged.
 */
package com.seltalio.data.repository

import com.seltalio.data.model.BetHistory
import com.seltalio.data.model.BettingHistoryResponse
import com.seltalio.data.remote.api.BettingHistoryApi
import com.seltalio.presentation.components.getUserFriendlyErrorMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.HttpException

@Singleton
class BettingHistoryRepository @Inject constructor(
    private val bettingHistoryApi: BettingHistoryApi
) {

    /**
     * Each write replaces the whole list, so collectors of bets see every change as a new value.
     */
    private val _bets = MutableStateFlow<List<BetHistory>>(emptyList())
    val bets: Flow<List<BetHistory>> = _bets.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = _isLoading.asStateFlow()

    suspend fun getBettingHistory(
        page: Int = 1,
        limit: Int = 500
    ): Result<BettingHistoryResponse> {
        // Set before the request and cleared in finally, so the flag drops back after success,
        // failure or cancellation.
        _isLoading.value = true

        try {
            val response = bettingHistoryApi.getBettingHistory(page, limit)
            if (response.success && response.data != null) {
                _bets.value = response.data.bets
                return Result.success(response.data)
            } else {
                return Result.failure(Exception("Failed to fetch betting history"))
            }
        } catch (e: HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            return Result.failure(Exception(friendlyMessage))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            return Result.failure(Exception(friendlyMessage))
        } finally {
            _isLoading.value = false
        }
    }

    suspend fun loadMoreBets(
        page: Int = 1,
        limit: Int = 500
    ): Result<BettingHistoryResponse> {

        try {
            val response = bettingHistoryApi.getBettingHistory(page, limit)
            if (response.success && response.data != null) {
                // The current list is copied and the new page appended, with no de-duplication:
                // 500 held plus 500 fetched gives 1000, even if the same page is requested twice.
                val currentBets = _bets.value.toMutableList()
                currentBets.addAll(response.data.bets)
                _bets.value = currentBets
                return Result.success(response.data)
            } else {
                return Result.failure(Exception("Failed to load more bets"))
            }
        } catch (e: HttpException) {
            val friendlyMessage = getUserFriendlyErrorMessage("HTTP ${e.code()}")
            return Result.failure(Exception(friendlyMessage))
        } catch (e: Exception) {
            val friendlyMessage = getUserFriendlyErrorMessage(e.message)
            return Result.failure(Exception(friendlyMessage))
        }
    }

    suspend fun refreshBettingHistory(): Result<BettingHistoryResponse> {
        // Collectors see an empty list while page 1 is fetched again.
        _bets.value = emptyList()
        return getBettingHistory()
    }

    fun getBetsByStatus(status: String): List<BetHistory> {
        return when (status) {
            "All" -> _bets.value
            else -> _bets.value.filter { it.status.equals(status, ignoreCase = true) }
        }
    }
}
