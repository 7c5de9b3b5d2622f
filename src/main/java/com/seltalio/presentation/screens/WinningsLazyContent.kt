package com.seltalio.presentation.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

import com.seltalio.data.model.WinningBet
import com.seltalio.presentation.viewmodel.WinningsUiState
import com.seltalio.presentation.viewmodel.WinningsViewModel
import com.seltalio.utils.WindowSize

// Extract LazyColumn content for winnings
private class WinningsLazyContent(
    private val winnings: List<WinningBet>,
    private val windowSize: WindowSize,
    private val uiState: State<WinningsUiState>,
    private val viewModel: WinningsViewModel
) : (LazyListScope) -> Unit {
    /**
     * The state is read when the list content is built, so a change in uiState shows only after
     * this runs again.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Each item in winnings becomes one row, in list order.
        lazyColumn.items(winnings) { winning ->
            WinningItem(
                winning = winning,
                windowSize = windowSize
            )
        }
        // The loading row goes after the fetched items, so the spinner appears at the bottom of
        // the list. If more pages remain, it shows together with the load-more row.
        if (uiState.value.isLoading) {
            lazyColumn.item {
                LoadingItem()
            }
        }
        // Offer loading the next page while more pages remain
        if (uiState.value.currentPage < uiState.value.pagination.totalPages) {
            lazyColumn.item {
                LoadMoreItem {
                    viewModel.loadMoreWinnings()
                }
            }
        }
    }
}
