package com.seltalio.presentation.screens

/**
 * Click handler for a single game card. isDisabled is fixed when the handler is created.
 */
internal class SangamGameCardClick(
    private val isDisabled: Boolean,
    private val onGameTypeSelected: (String, String) -> Unit,
    private val marketId: String,
    private val gameType: GameTypeItem
) : () -> Unit {
    // Opens the bet screen for this game unless the card is disabled
    override fun invoke() {
        // A disabled card does nothing when tapped. Otherwise the caller navigates to
        // "bet/{marketId}/{gameId}".
        if (!isDisabled) {
            // marketId and gameType are also fixed at construction, so a stale handler still
            // reports the ids it was built with.
            onGameTypeSelected(marketId, gameType.id)
        }
    }
}
