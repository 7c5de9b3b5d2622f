package com.seltalio.presentation.screens

import androidx.navigation.NavController
import com.seltalio.data.model.Market

/**
 * Opens the chart route for this market's id.
 */
private class ChartNavAction(
    private val navController: NavController,
    private val market: Market
) : () -> Unit {
    override fun invoke() {
        navController.navigate("chart/${market.id}")
    }
}
