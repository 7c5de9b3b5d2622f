package com.seltalio.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.update

/**
 * Load market details
 */
private suspend fun BetPlacementViewModel.loadMarketDetails(marketId: String) {
        Log.d("BetPlacementViewModel", "Loading market details for: $marketId")
        
        _uiState.update { 
            it.copy(isLoading = true) 
        }
    
        // Get market from markets list
        try {
            // The full market list is fetched and searched by id, because only the list call is
            // used here.
            val markets = marketRepository.getMarkets()
        val market = markets.find { it.id == marketId }
        
        if (market != null) {
            Log.d("BetPlacementViewModel", "Market loaded: ${market.marketName}")
            _uiState.update { 
                it.copy(
                    isLoading = false, 
                    marketWithResults = market
                ) 
            }
            
            // Load live results
            loadLiveResults(marketId)
            
            // Load wallet balance
            loadWalletBalance()
        } else {
            Log.e("BetPlacementViewModel", "Market not found: $marketId")
            _uiState.update { 
                it.copy(
                    isLoading = false, 
                    error = "Market not found"
                ) 
            }
        }
        } catch (e: Exception) {
        // Any exception from the fetch or the follow-up loads ends up here and replaces the error
        // with its message, which may be null.
        Log.e("BetPlacementViewModel", "Error loading market", e)
        _uiState.update { 
            it.copy(
                isLoading = false, 
                error = e.message
            ) 
        }
        }
}
