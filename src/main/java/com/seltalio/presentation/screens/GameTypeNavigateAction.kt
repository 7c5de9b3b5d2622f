package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * Navigation action for game type click
 */
class GameTypeNavigateAction(
    private val isDisabled: Boolean,
    private val navController: NavController,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    override fun invoke() {
        // Checked again here so a disabled card never navigates, even if its click still fires.
        if (!isDisabled) {
            // Route is "bet/{marketId}/{gameId}", e.g. "bet/12/jodi".
            navController.navigate("bet/$marketId/${gameType.id}")
        }
    }
}
