/*
 * Turns a game-type selection on the market detail screen into a no-argument callback that reports
 * the market id and game-type id when not disabled.
 */
package com.seltalio.presentation.screens

internal class MarketDetailGameTypeBetAction(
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
