/*
 * Navigation callback that builds a chart route from the market's id and passes it to navigate, so
 * a market with id 42 gives chart/42.
 */
package com.seltalio.presentation.screens

import com.seltalio.data.model.Market

internal class ChartNavAction(
    private val navigate: (String) -> Unit,
    private val market: Market
) : () -> Unit {
    override fun invoke() {
        navigate("chart/${market.id}")
    }
}
