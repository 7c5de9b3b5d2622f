/*
 * Renders a white, padded, full-width block inside a lazy list item and wraps one card per game
 * type into centered rows. For each game type it works out a disabled flag. It passes that flag
 * both to GameTypeBoxCard and to a GameTypeNavigateAction built for the card, so the card and its
 * click handler get the same value.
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

/**
 * Composable content for jodi games list item
 */
class GameTypeListItemContent(
    private val jodiGames: List<GameTypeItem>,
    private val isOpenTimePassed: Boolean,
    private val disabledGamesAfterOpen: Set<String>,
    private val onGameTypeSelected: (String, String) -> Unit,
    private val marketId: String
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A maxItemsInEachRow of Int.MAX_VALUE lets the available width alone decide where
            // rows wrap, with cards 16dp apart in both directions.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                maxItemsInEachRow = Int.MAX_VALUE,
            ) {
                // A game is disabled only when open time has passed and its id is in
                // disabledGamesAfterOpen; with isOpenTimePassed false, every card stays enabled
                // whatever the set holds.
                jodiGames.forEach { gameType ->
                    val isDisabled = isOpenTimePassed && disabledGamesAfterOpen.contains(gameType.id)
                    // The action ignores clicks when isDisabled is true; otherwise it calls
                    // onGameTypeSelected with marketId and the game id.
                    val onClickAction = GameTypeNavigateAction(
                        isDisabled = isDisabled,
                        onGameTypeSelected = onGameTypeSelected,
                        marketId = marketId,
                        gameType = gameType
                    )
                    
                    GameTypeBoxCard(
                        gameType = gameType,
                        isDisabled = isDisabled,
                        onClick = onClickAction
                    )
                }
            }
        }
    }
}
