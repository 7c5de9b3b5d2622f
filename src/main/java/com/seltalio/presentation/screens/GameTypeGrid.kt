/*
 * Lays out a market's game types as a wrapping grid of cards on a white, padded panel inside a
 * lazy list item. A card is disabled only when the market's open time has passed and its id is in
 * the barred set. Clicking an enabled card sends the market id and game id to the caller's
 * selection callback. Clicking a disabled card does nothing.
 */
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

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LazyItemScope.GameTypeGrid(
    digitGames: List<GameTypeItem>,
    isOpenTimePassed: Boolean,
    disabledGamesAfterOpen: Set<String>,
    onGameTypeSelected: (String, String) -> Unit,
    marketId: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            digitGames.forEach { gameType ->
                // Some games can no longer be played once the market's open time has passed
                val isDisabled =
                    isOpenTimePassed && disabledGamesAfterOpen.contains(gameType.id)

                GameTypeBoxCard(
                    gameType = gameType,
                    isDisabled = isDisabled,
                    onClick = {
                        if (!isDisabled) {
                            onGameTypeSelected(marketId, gameType.id)
                        }
                    }
                )
            }
        }
    }
}
