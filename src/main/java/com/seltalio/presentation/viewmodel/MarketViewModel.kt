/*
 * Loads the market list, the active WhatsApp contact, the wallet balance and the stored user name
 * into one MarketUiState, then fills in per-market live results in a second coroutine. loadMarkets
 * and refreshMarkets make the same sequence of calls but raise different flags, and only
 * loadMarkets records a failure in error. Both end by passing the freshly loaded list to
 * fetchLiveResults. refreshLiveResults reuses the markets already in state, and chart loading
 * keeps to its own fields.
 */
package com.seltalio.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltalio.data.local.TokenManager
import com.seltalio.data.model.Market
import com.seltalio.data.repository.MarketRepository
import com.seltalio.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "MarketViewModel"

@HiltViewModel
class MarketViewModel @Inject constructor(
    private val marketRepository: MarketRepository,
    private val walletRepository: WalletRepository,
    private val tokenManager: TokenManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(MarketUiState())
    val uiState: StateFlow<MarketUiState> = _uiState.asStateFlow()

    /**
     * The calls run one after another, so an exception from getMarkets or getContactSettings
     * abandons the whole load and no field but isLoading and error changes.
     */
    fun loadMarkets() {
        viewModelScope.launch {
            Log.d(TAG, "Loading markets...")
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // Load markets
                Log.d(TAG, "Fetching markets from API...")
                val markets = marketRepository.getMarkets()
                Log.d(TAG, "Received ${markets.size} markets")

                // Load contact settings
                Log.d(TAG, "Fetching contact settings...")
                val contactSettings = marketRepository.getContactSettings()
                Log.d(TAG, "Contact settings: ${contactSettings.whatsappNumbers.size} WhatsApp numbers")
                // Picks the first active entry in list order: for numbers [A inactive, B active, C
                // active] the result is B, and with no active entry it is "".
                val whatsappNumber = contactSettings.whatsappNumbers.firstOrNull { it.isActive }?.number ?: ""
                Log.d(TAG, "WhatsApp number: $whatsappNumber")

                // Load wallet balance
                Log.d(TAG, "Fetching wallet balance from API...")
                // getWalletBalance returns a Result, so a failed balance request does not abort
                // the load; it shows as 0.0, the same as a real zero balance.
                val walletBalance = walletRepository.getWalletBalance().getOrNull()?.balance ?: 0.0
                Log.d(TAG, "Wallet balance: ₹$walletBalance")

                // Get user name from token manager
                val userName = tokenManager.getUserName()
                Log.d(TAG, "User name: $userName")

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        markets = markets,
                        whatsappNumber = whatsappNumber,
                        walletBalance = walletBalance,
                        userName = userName
                    )
                }

                // Load live results for all markets
                fetchLiveResults(markets)

            } catch (e: Exception) {
                // Previously loaded markets, contact number and balance stay in state; only error
                // is set, with a fixed message when the exception has none.
                Log.e(TAG, "Error loading markets", e)
                _uiState.update {
                    it.copy(isLoading = false, error = e.message ?: "Failed to load markets")
                }
            }
        }
    }

    /**
     * Starts one async request per market so they run concurrently, and writes liveResults only
     * after every request has finished. The new map replaces the old one entirely: markets missing
     * from the list drop out, an empty list yields an empty map, and a duplicate id keeps the
     * later result.
     */
    private fun fetchLiveResults(markets: List<Market>) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Fetching live results for ${markets.size} markets...")
                val resultsMap = markets.map { market ->
                    async {
                        val result = marketRepository.getLiveResults(market.id)
                        Log.d(TAG, "Live result for ${market.marketName}: ${result?.displayResult}")
                        market.id to result
                    }
                }.awaitAll().toMap()

                _uiState.update { it.copy(liveResults = resultsMap) }
                Log.d(TAG, "Live results updated: ${resultsMap.size} markets")
            } catch (e: Exception) {
                // On failure the previous liveResults are left as they were.
                Log.e(TAG, "Error fetching live results", e)
            }
        }
    }

    /**
     * Unlike loadMarkets, a failure here only lowers isRefreshing and leaves error untouched, so
     * the screen keeps showing the data from the last successful load.
     */
    fun refreshMarkets() {
        viewModelScope.launch {
            Log.d(TAG, "Refreshing markets...")
            _uiState.update { it.copy(isRefreshing = true) }

            try {
                val markets = marketRepository.getMarkets()
                val contactSettings = marketRepository.getContactSettings()
                val whatsappNumber = contactSettings.whatsappNumbers.firstOrNull { it.isActive }?.number ?: ""
                val walletBalance = walletRepository.getWalletBalance().getOrNull()?.balance ?: 0.0
                val userName = tokenManager.getUserName()

                _uiState.update {
                    it.copy(
                        isRefreshing = false,
                        markets = markets,
                        whatsappNumber = whatsappNumber,
                        walletBalance = walletBalance,
                        userName = userName
                    )
                }

                fetchLiveResults(markets)
            } catch (e: Exception) {
                Log.e(TAG, "Error refreshing markets", e)
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /**
     * Reads the current state synchronously, so it does nothing when called before any load has
     * put markets into state.
     */
    fun refreshLiveResults() {
        val markets = _uiState.value.markets
        if (markets.isNotEmpty()) {
            Log.d(TAG, "Refreshing live results...")
            fetchLiveResults(markets)
        }
    }

    /**
     * startDate and endDate are passed to the repository as given, and null means no bound is sent
     * from here. chartError is cleared when loading starts, while chartData is not. A null or
     * failed response therefore leaves the previous chart in state next to the new chartError.
     */
    fun loadChartData(marketId: String, startDate: String? = null, endDate: String? = null) {
        viewModelScope.launch {
            Log.d(TAG, "Loading chart data for market: $marketId")
            _uiState.update { it.copy(isLoadingChart = true, chartError = null) }

            try {
                val chartData = marketRepository.getChartData(marketId, startDate, endDate)
                if (chartData != null) {
                    Log.d(TAG, "Chart data loaded: ${chartData.totalResults} results")
                    _uiState.update {
                        it.copy(
                            isLoadingChart = false,
                            chartData = chartData
                        )
                    }
                } else {
                    Log.d(TAG, "No chart data available")
                    _uiState.update {
                        it.copy(
                            isLoadingChart = false,
                            chartError = "No chart data available"
                        )
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading chart data", e)
                _uiState.update {
                    it.copy(
                        isLoadingChart = false,
                        chartError = e.message ?: "Failed to load chart data"
                    )
                }
            }
        }
    }
}
