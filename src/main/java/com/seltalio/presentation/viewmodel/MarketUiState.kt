/*
 * Immutable snapshot of the market screen. liveResults maps each market id to its latest result,
 * which may be null. whatsappNumber falls back to an empty string and walletBalance to 0.0 when no
 * value is available.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.ChartDataResponse
import com.seltalio.data.model.Market
import com.seltalio.data.model.MarketResult

data class MarketUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val markets: List<Market> = emptyList(),
    val liveResults: Map<String, MarketResult?> = emptyMap(),
    val error: String? = null,
    val whatsappNumber: String = "",
    val walletBalance: Double = 0.0,
    val userName: String? = null,
    val profilePictureUrl: String? = null,
    val isLoadingChart: Boolean = false,
    val chartData: ChartDataResponse? = null,
    val chartError: String? = null
)
