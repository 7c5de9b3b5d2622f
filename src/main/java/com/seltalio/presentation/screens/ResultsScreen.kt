/*
 * Lists every market with its live result and lets the user open a market's chart or its live
 * draw. MarketViewModel's uiState supplies the markets, a map of live results keyed by market id,
 * and loading and error flags. The screen loads markets once on entry, and the top bar's refresh
 * button calls refreshLiveResults. A tap on a card goes through ChartNavigationAction for that
 * market's id, while the play button navigates to the LiveDraw route built from the same id.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.viewmodel.MarketViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultsScreen(
    navController: NavController,
    viewModel: MarketViewModel = hiltViewModel()
) {
    // Collected only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // loadMarkets also fetches every market's live result.
    LaunchedEffect(Unit) { viewModel.loadMarkets() }

    Scaffold(
        topBar = {
            ColoredBackTopBar({ Text(stringResource(R.string.results)) }, { navController.popBackStack() }) {
                // Refresh calls refreshLiveResults, unlike the retry below, which calls
                // loadMarkets again.
                IconButton(onClick = { viewModel.refreshLiveResults() }) {
                    Icon(Icons.Default.Refresh, contentDescription = "Refresh")
                }
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Branches are tried in order, and each of the first three needs an empty market list.
            // Once markets exist, a later reload or error leaves the list visible instead of a
            // spinner or error message. An empty list with no error and no load running gives the
            // no-markets message.
            when {
                uiState.isLoading && uiState.markets.isEmpty() ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                uiState.error != null && uiState.markets.isEmpty() ->
                    HistoryStateMessage(
                        title = stringResource(R.string.error_loading_markets),
                        text = uiState.error ?: "",
                        onRetry = { viewModel.loadMarkets() }
                    )
                uiState.markets.isEmpty() ->
                    HistoryStateMessage(title = stringResource(R.string.no_markets), text = "")
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Items are passed without a key, so the list identifies each card by its
                    // position.
                    items(uiState.markets) { market ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                                .clickable(onClick = ChartNavigationAction(navController, market.id))
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column {
                                    Text(market.marketName, fontWeight = FontWeight.Bold)
                                    Text("${market.marketOpenTime} - ${market.marketCloseTime}")
                                }
                                // The result is looked up by market id; a market with no entry in
                                // liveResults shows NO_RESULT.
                                Text(
                                    uiState.liveResults[market.id]?.displayResult ?: NO_RESULT,
                                    fontWeight = FontWeight.Bold
                                )
                                // The play button has its own click handler, so a tap on it opens
                                // the live draw rather than triggering the card's chart action.
                                IconButton(onClick = { navController.navigate(Screen.LiveDraw.createRoute(market.id)) }) {
                                    Icon(Icons.Default.PlayArrow, contentDescription = stringResource(R.string.live_result))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
