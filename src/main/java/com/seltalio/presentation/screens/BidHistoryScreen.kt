/*
 * Shows the user's bids from BettingHistoryViewModel as a filterable, paged list. The screen
 * collects uiState in a lifecycle-aware way. On each recomposition it narrows uiState.bets by the
 * status chosen on a chip, then picks one of four bodies: spinner, error with retry, empty message
 * or the list. User actions only call back into the view model (refresh, filter, retry, load
 * more), and the new state flows back through uiState. BidHistoryItem draws one bid as a card.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.BetHistory
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.BettingHistoryViewModel

/**
 * These chip labels are also the filter values passed to filterByStatus. "All" is the one value
 * that turns filtering off, so renaming it here without changing the check below would make the
 * list match statuses against the new label.
 */
private val BidStatusFilters = listOf("All", "Pending", "Won", "Lost")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BidHistoryScreen(
    navController: NavController,
    viewModel: BettingHistoryViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model only records the filter; the list is narrowed here, as the repository's getBetsByStatus does.
    val bets = if (uiState.selectedFilter == "All") uiState.bets
    else uiState.bets.filter { it.status.equals(uiState.selectedFilter, ignoreCase = true) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.bids), color = Color.White) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) { BidHistoryBackIcon.invoke() }
                },
                actions = {
                    IconButton(onClick = { viewModel.refreshBettingHistory() }) { BidHistoryRefreshIcon.invoke() }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = CasinoColors.primary)
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip shows as selected when its label equals uiState.selectedFilter. Tapping
                // it only asks the view model to store the value, and the list is filtered again
                // on the next recomposition.
                BidStatusFilters.forEach { status ->
                    FilterChip(
                        selected = uiState.selectedFilter == status,
                        onClick = { viewModel.filterByStatus(status) },
                        label = { Text(status) }
                    )
                }
            }
            when {
                // Branch order matters. The spinner and the error message appear only while
                // uiState.bets is empty, so a refresh or a failed refresh over an already loaded
                // list keeps the list on screen. These two checks use the unfiltered bets, while
                // the empty check below uses the filtered list.
                uiState.isLoading && uiState.bets.isEmpty() -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { CircularProgressIndicator() }
                // Retry calls loadBettingHistory, not refreshBettingHistory as the top bar does.
                // The empty-string fallback is needed because uiState is a delegated local and
                // cannot be smart-cast, even though this branch requires error to be non-null.
                uiState.error != null && uiState.bets.isEmpty() -> HistoryStateMessage(
                    title = stringResource(R.string.error),
                    text = uiState.error ?: "",
                    onRetry = { viewModel.loadBettingHistory() }
                )
                // This branch is reached when bids exist but none match the filter, or when
                // loading ended with none. The message replaces the whole list, including the
                // load-more row, so no further page can be asked for from this view.
                bets.isEmpty() -> HistoryStateMessage(
                    title = stringResource(R.string.no_bets_found),
                    text = stringResource(R.string.betting_history_appear_here)
                )
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows come from the filtered list. With the filter "Won", a bid whose status
                    // is "WON" still appears, because the match ignores case.
                    items(bets) { bet -> BidHistoryItem(bet) }
                    // The load-more row follows the last item while pages remain: currentPage 2 of
                    // totalPages 3 shows it, and 3 of 3 hides it.
                    if (uiState.currentPage < uiState.totalPages) {
                        item {
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                TextButton(onClick = { viewModel.loadMoreBets() }) {
                                    Text(stringResource(R.string.load_more))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BidHistoryItem(bet: BetHistory) {
    // Each card shows market name and status on top, then game type, session and bet number, the
    // stake, an optional win line, and the bet date as given.
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(bet.marketId.marketName, fontWeight = FontWeight.Bold)
                Text(bet.status)
            }
            Text("${bet.gameType} (${bet.session}) - ${bet.betNumber}")
            // Amounts are printed as raw values after a rupee sign, with no grouping or rounding
            // applied here.
            Text("${stringResource(R.string.bet_amount)}: ₹${bet.betAmount}")
            // The win line appears only for a positive winAmount, so a bid with winAmount 0 has no
            // win row.
            if (bet.winAmount > 0) {
                Text("${stringResource(R.string.win_amount)}: ₹${bet.winAmount}", color = CasinoColors.success)
            }
            Text(bet.betDate)
        }
    }
}
