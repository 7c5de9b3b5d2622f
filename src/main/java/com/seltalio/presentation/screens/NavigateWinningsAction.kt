package com.seltalio.presentation.screens

import androidx.navigation.NavController

class NavigateWinningsAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        // The route string must match the one registered for the winnings destination.
        navController.navigate("winnings")
    }
}
