package com.seltalio.presentation.screens

/**
 * Navigation action for game type click
 */
class GameTypeNavigateAction(
    private val isDisabled: Boolean,
    private val onGameTypeSelected: (String, String) -> Unit,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    override fun invoke() {
        // Checked again here so a disabled card never navigates, even if its click still fires.
        if (!isDisabled) {
            // The caller opens "bet/{marketId}/{gameId}", e.g. "bet/12/jodi".
            onGameTypeSelected(marketId, gameType.id)
        }
    }
}
