/*
 * Callback that asks the MarketViewModel to refresh markets each time it is invoked.
 */
package com.seltalio.presentation.screens

import com.seltalio.presentation.viewmodel.MarketViewModel

internal class RefreshMarketsAction(
    private val viewModel: MarketViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshMarkets()
    }
}
