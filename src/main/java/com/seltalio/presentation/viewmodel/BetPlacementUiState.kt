package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.BetHistory
import com.seltalio.data.model.BetPlacementResponse
import com.seltalio.data.model.GeneratePanaResponse
import com.seltalio.data.model.Market
import com.seltalio.data.model.MarketResult

/**
 * UI state for bet placement
 */
data class BetPlacementUiState(
    // Market and Result info
    val market: Market? = null,
    val liveResult: MarketResult? = null,
    val isLoadingMarket: Boolean = false,

    // Wallet and config info
    val walletBalance: Double = 0.0,
    val minimumBetAmount: Double = 10.0,

    // Validation state
    val isValidating: Boolean = false,
    val isValid: Boolean = false,
    val validationMessage: String? = null,
    val validationError: String? = null,
    val isValidationFailed: Boolean = false,
    val betNumberError: String? = null,
    val amountError: String? = null,

    // Bet placement
    val isPlacingBet: Boolean = false,
    val lastPlacedBet: BetHistory? = null,
    val betPlacementSuccess: Boolean = false,
    val betPlacementError: String? = null,
    val betResponse: BetPlacementResponse? = null,

    // Pana generation
    val isGeneratingPana: Boolean = false,
    val generatedPanas: GeneratePanaResponse? = null,
    val panaGenerationError: String? = null,

    // Betting history
    val isLoadingHistory: Boolean = false,
    val bettingHistory: List<BetHistory> = emptyList(),
    val totalHistoryPages: Int = 1,
    val currentHistoryPage: Int = 1,
    val historyError: String? = null,

    // Cancel bet
    val isCancellingBet: Boolean = false,
    val cancelSuccess: Boolean = false,
    val cancelError: String? = null,

    // General error
    val errorMessage: String? = null
)
