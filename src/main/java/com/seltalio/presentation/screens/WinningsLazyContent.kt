/*
 * Builds the rows of a lazy list of winning bets: one card per winning, then a spinner row while
 * the view model's state reports loading, then a load-more button while the current page is below
 * the total page count. WinningsLazyContent is a function object over LazyListScope, so it can be
 * passed where a LazyColumn content lambda is expected. Pressing the button calls the view model
 * to load the next page. Card padding shrinks on compact window widths.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.seltalio.R
import com.seltalio.data.model.WinningBet
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.WinningsUiState
import com.seltalio.presentation.viewmodel.WinningsViewModel
import com.seltalio.utils.WindowSize
import com.seltalio.utils.WindowSizeClass

// Extract LazyColumn content for winnings
internal class WinningsLazyContent(
    private val winnings: List<WinningBet>,
    private val windowSize: WindowSize,
    private val uiState: State<WinningsUiState>,
    private val viewModel: WinningsViewModel
) : (LazyListScope) -> Unit {
    /**
     * Reads uiState.value on each run, so the spinner and button follow the state current at that
     * composition; both rows can show together while a page is loading.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(winnings) { winning ->
            WinningItem(
                winning = winning,
                windowSize = windowSize
            )
        }
        if (uiState.value.isLoading) {
            lazyColumn.item {
                LoadingItem()
            }
        }
        // Offer loading the next page while more pages remain
        if (uiState.value.currentPage < uiState.value.pagination.totalPages) {
            // For example, currentPage 2 with totalPages 3 shows the button, while 3 of 3 hides
            // it.
            lazyColumn.item {
                LoadMoreItem {
                    viewModel.loadMoreWinnings()
                }
            }
        }
    }
}

@Composable
private fun WinningItem(winning: WinningBet, windowSize: WindowSize) {
    // One value sets both the card's horizontal margin and its inner padding: 12dp when compact,
    // 20dp for other width classes.
    val padding = if (windowSize.widthSizeClass == WindowSizeClass.COMPACT) 12.dp else 20.dp
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = padding, vertical = 6.dp)) {
        Column(modifier = Modifier.padding(padding)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(winning.marketId.marketName, fontWeight = FontWeight.Bold)
                Text(winning.status)
            }
            Text("${winning.gameType} (${winning.session}) - ${winning.betNumber}")
            // Amounts show two decimals, so a betAmount of 50.0 reads "Bet: ₹50.00".
            Text("Bet: ₹${"%.2f".format(winning.betAmount)}")
            Text(
                "${stringResource(R.string.win_amount)}: ₹${"%.2f".format(winning.winAmount)}",
                color = CasinoColors.success,
                fontWeight = FontWeight.Bold
            )
            // Shows the bet date when the winning has no result date.
            Text(winning.resultDate ?: winning.betDate)
        }
    }
}

@Composable
private fun LoadingItem() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
private fun LoadMoreItem(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        TextButton(onClick = onClick) {
            Text(stringResource(R.string.load_more))
        }
    }
}
