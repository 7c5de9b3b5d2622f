package com.seltalio.presentation.screens

import androidx.navigation.NavController

private class WalletNavigation(
    private val navController: NavController
) : () -> Unit {
    /**
     * Navigates to the "wallet" route, which must be registered in the nav graph.
     */
    override fun invoke() = navController.navigate("wallet")
}
