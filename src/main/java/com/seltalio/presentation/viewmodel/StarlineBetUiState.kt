/*
 * Holds the immutable state of a Starline betting form: raw text inputs, the accumulated bet list
 * with its totals, the detected game type, and progress and outcome of placing bets.
 */
package com.seltalio.presentation.viewmodel

import com.seltalio.data.model.StarlineBet
import com.seltalio.data.model.StarlineGameType

/**
 * Text inputs stay as unparsed Strings, and every default gives an empty form with zero totals, no
 * detected game type and no error.
 */
data class StarlineBetUiState(
    val timeSlot: String = "",
    val panaNumber: String = "",
    val betAmount: String = "",
    val bets: List<StarlineBet> = emptyList(),
    val totalAmount: Int = 0,
    val detectedGameType: StarlineGameType? = null,
    val potentialWinning: Int = 0,
    val isPlacingBet: Boolean = false,
    val betPlacedSuccessfully: Boolean = false,
    val betsPlaced: Int = 0,
    val totalAmountPlaced: Int = 0,
    val errorMessage: String? = null
)
