/*
 * Shows one market's header details and a row of game-type cards, and hands a chosen game type id
 * back to the caller. The market id from marketIdArgument() drives a details load on
 * BetPlacementViewModel, and the screen then only renders that view model's uiState. The header
 * and the game-type row are separate LazyColumn items, so the row is drawn even while the market
 * is still null.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.BetPlacementViewModel

@Composable
fun MarketDetailScreen(
    onBackClick: () -> Unit,
    onGameTypeSelect: (String) -> Unit,
    viewModel: BetPlacementViewModel = hiltViewModel()
) {
    val marketId = marketIdArgument()
    // Keyed on marketId, so the load runs when the screen first composes and again only if the id
    // changes, not on every recomposition.
    LaunchedEffect(marketId) { viewModel.loadMarketDetails(marketId) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val market = uiState.market

    Scaffold(
        topBar = { GameTypeTopBar(market?.marketName ?: stringResource(R.string.select_market), onBackClick) }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The loading bar, the error text and the market details are checked
                    // independently, so an error can appear together with market details or with
                    // the progress bar.
                    if (uiState.isLoadingMarket) LinearProgressIndicator(Modifier.fillMaxWidth())
                    uiState.errorMessage?.let { Text(it, color = CasinoColors.error) }
                    if (market != null) {
                        Text(market.marketName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        // marketStatusColor treats only a status equal to "Closed" in any letter
                        // case, or a missing status, as closed; any other text, such as "Paused",
                        // gets the success color.
                        Box(Modifier.background(marketStatusColor(market), RoundedCornerShape(12.dp))) {
                            MarketStatusLabel(market)
                        }
                        Text("${stringResource(R.string.open_time)}: ${market.marketOpenTime}")
                        Text("${stringResource(R.string.close_time)}: ${market.marketCloseTime}")
                        Text("${stringResource(R.string.live_result)}: ${uiState.liveResult?.displayResult ?: NO_RESULT}")
                    }
                }
            }
            item {
                // The bet-action callback ignores its first argument and forwards only the game
                // type id; isDisabled is whatever the row passes in, and the row is given
                // isOpenTimePassed(market).
                GameTypeCardRow(regularGameTypeItems, isOpenTimePassed(market)) { gameType, isDisabled ->
                    MarketDetailGameTypeBetAction(isDisabled, { _, gameTypeId -> onGameTypeSelect(gameTypeId) }, marketId, gameType)
                }
            }
        }
    }
}
