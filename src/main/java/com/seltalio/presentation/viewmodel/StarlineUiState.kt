/*
 * Screen state for Starline market data: a loading flag, the fetched data and an error message.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.StarlineMarketData

data class StarlineUiState(
    val isLoading: Boolean = false,
    val marketData: StarlineMarketData? = null,
    val error: String? = null
)
