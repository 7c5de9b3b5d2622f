package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Lazy-list item body that draws the panna game cards in a white box. All five values are captured
 * when the lambda is built, so a change in any of them only shows after a new lambda is made.
 */
internal class PannaGamesItemContent(
    private val pannaGames: List<GameTypeItem>,
    private val isOpenTimePassed: Boolean,
    private val disabledGamesAfterOpen: Set<String>,
    private val onGameTypeSelected: (String, String) -> Unit,
    private val marketId: String
) {
    /**
     * The disabled state is worked out per card from the constructor values. For example, with
     * isOpenTimePassed true and disabledGamesAfterOpen {"sp"}, the card "sp" is disabled and "dp"
     * stays enabled. With isOpenTimePassed false, no card is disabled, whatever the set holds.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // White, padded Box wrapping the panna game grid
        val boxModifier = Modifier.fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
        // TopStart with propagateMinConstraints off lets the FlowRow keep its own width
        // instead of inheriting the Box's minimum size.
        Box(boxModifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
            // FlowRow laying out the game cards, centred with 16dp gaps
            // Cards in a row are centred with 16dp gaps, and rows are also 16dp apart. With
            // Int.MAX_VALUE as the limit, a row holds as many cards as fit in the width.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // An empty pannaGames list leaves an empty FlowRow, but the padded white box still
                // takes 40dp of height. Cards keep list order.
                for (gameType in pannaGames) {
                    // Some games are locked once the market's open time has passed
                    val isDisabled = isOpenTimePassed && disabledGamesAfterOpen.contains(gameType.id)
                    // Each card gets its own click lambda, which captures that card's gameType and
                    // isDisabled. A tap therefore always reports the id of the card that was
                    // drawn, not the last one in the loop.
                    GameTypeBoxCard(
                        gameType,
                        isDisabled,
                        {
                            // The click is blocked here as well as through the isDisabled flag
                            // passed to the card, so a disabled card never navigates even if the
                            // card still calls onClick.
                            if (!isDisabled) {
                                // The route takes the form "bet/{marketId}/{gameId}". For example,
                                // market "m1" and game "sp" give "bet/m1/sp". The ids are joined
                                // unescaped, so a "/" inside one would change the path.
                                onGameTypeSelected(marketId, gameType.id)
                            }
                        }
                    )
                }
            }
        }
    }
}
