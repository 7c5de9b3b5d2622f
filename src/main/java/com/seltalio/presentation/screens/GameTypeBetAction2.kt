package com.seltalio.presentation.screens

import androidx.navigation.NavController

internal class GameTypeBetAction2(
    private val isDisabled: Boolean,
    private val navController: NavController,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    /**
     * Does nothing while disabled; otherwise opens the bet route for this market and game.
     */
    override fun invoke(): Unit {
        if (!isDisabled) {
            navController.navigate("bet/$marketId/${gameType.id}")
        }
    }
}
