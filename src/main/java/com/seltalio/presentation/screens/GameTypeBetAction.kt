package com.seltalio.presentation.screens

import androidx.navigation.NavController

internal class GameTypeBetAction(
    private val isDisabled: Boolean,
    private val navController: NavController,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    /**
     * When disabled, the call does nothing, so the bet screen can't be reached for that game.
     */
    override fun invoke(): Unit {
        if (!isDisabled) {
            navController.navigate("bet/$marketId/${gameType.id}")
        }
    }
}
