package com.seltalio.presentation.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

/**
 * Click handler for a single game card. isDisabled is fixed when the handler is created.
 */
internal class `GameTypeSelectionScreenKt$GameTypeSelectionScreen$2$1$2$4$1$1$1$1`(
    private val isDisabled: Boolean,
    private val navController: NavController,
    private val marketId: String,
    private val gameType: GameTypeItem
) : Lambda<Unit>(0), Function0<Unit> {
    // Opens the bet screen for this game unless the card is disabled
    override fun invoke() {
        // A disabled card does nothing when tapped. Otherwise it navigates to
        // "bet/{marketId}/{gameId}".
        if (!isDisabled) {
            navController.navigate("bet/" + marketId + "/" + gameType.id)
        }
    }
}
