/*
 * Callback that asks the MarketViewModel to refresh markets whenever it is invoked.
 */
package com.seltalio.presentation.screens

import com.seltalio.presentation.viewmodel.MarketViewModel

internal class ReloadMarketsAction(
    private val viewModel: MarketViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshMarkets()
    }
}
