/*
 * Packages a game-type selection as a no-argument callback that sends the market id and game-type
 * id, unless it was built disabled.
 */
package com.seltalio.presentation.screens

internal class GameTypeBetAction(
    private val isDisabled: Boolean,
    private val onGameTypeSelected: (String, String) -> Unit,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    override fun invoke(): Unit {
        if (!isDisabled) {
            onGameTypeSelected(marketId, gameType.id)
        }
    }
}
