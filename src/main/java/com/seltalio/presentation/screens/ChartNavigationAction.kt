/*
 * Wraps navigation to the market's chart route in a no-argument callback object.
 */
package com.seltalio.presentation.screens

import androidx.navigation.NavController

internal class ChartNavigationAction(
    private val navController: NavController,
    private val marketId: String
) : () -> Unit {
    override fun invoke(): Unit {
        navController.navigate("chart/$marketId")
    }
}
