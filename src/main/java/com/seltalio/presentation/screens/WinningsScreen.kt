package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.WinningSummary
import com.seltalio.presentation.viewmodel.WinningsViewModel
import com.seltalio.utils.rememberWindowSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WinningsScreen(
    navController: NavController,
    viewModel: WinningsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val state = uiState.value
    val windowSize = rememberWindowSize()
    // Filter choices gathered from the winnings seen so far, so a filter never hides its own options.
    val markets = remember { linkedMapOf<String, String>() }
    val gameTypes = remember { linkedSetOf<String>() }
    state.winnings.forEach {
        markets[it.marketId.id] = it.marketId.marketName
        gameTypes.add(it.gameType)
    }

    Scaffold(
        topBar = {
            ColoredBackTopBar({ Text(stringResource(R.string.winnings)) }, { navController.popBackStack() }) {
                IconButton(onClick = { viewModel.refresh() }) {
                    Icon(Icons.Default.Refresh, contentDescription = "Refresh")
                }
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            WinningsSummaryCard(state.summary)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                FilterMenu(
                    label = state.selectedMarketId?.let { markets[it] } ?: "All Markets",
                    allLabel = "All Markets",
                    options = markets.toList(),
                    onSelect = { viewModel.filterByMarket(it) }
                )
                FilterMenu(
                    label = state.selectedGameType ?: "All Game Types",
                    allLabel = "All Game Types",
                    options = gameTypes.map { it to it },
                    onSelect = { viewModel.filterByGameType(it) }
                )
            }
            when {
                state.error != null && state.winnings.isEmpty() -> HistoryStateMessage(
                    title = stringResource(R.string.error_loading_winnings),
                    text = state.error ?: "",
                    onRetry = { viewModel.refresh() }
                )
                state.winnings.isEmpty() && !state.isLoading -> HistoryStateMessage(
                    title = stringResource(R.string.no_winnings_yet),
                    text = stringResource(R.string.winning_bets_appear_here)
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = WinningsLazyContent(state.winnings, windowSize, uiState, viewModel)
                )
            }
        }
    }
}

@Composable
private fun WinningsSummaryCard(summary: WinningSummary) {
    Card(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                "${stringResource(R.string.total_winnings)}: ₹${"%.2f".format(summary.totalWinnings)}",
                fontWeight = FontWeight.Bold
            )
            Text("Winning Bets: ${summary.totalWinningBets}")
            Text("Total Bet Amount: ₹${"%.2f".format(summary.totalBetAmount)}")
            Text("Net Profit: ₹${"%.2f".format(summary.netProfit)}")
        }
    }
}

@Composable
private fun FilterMenu(
    label: String,
    allLabel: String,
    options: List<Pair<String, String>>,
    onSelect: (String?) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        OutlinedButton(onClick = { expanded = true }) { Text(label) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(text = { Text(allLabel) }, onClick = { expanded = false; onSelect(null) })
            options.forEach { (value, name) ->
                DropdownMenuItem(text = { Text(name) }, onClick = { expanded = false; onSelect(value) })
            }
        }
    }
}

@Composable
internal fun HistoryStateMessage(title: String, text: String, onRetry: (() -> Unit)? = null) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, fontWeight = FontWeight.Bold)
        Text(text)
        if (onRetry != null) {
            Button(onClick = onRetry, modifier = Modifier.padding(top = 12.dp)) {
                Text(stringResource(R.string.retry))
            }
        }
    }
}
