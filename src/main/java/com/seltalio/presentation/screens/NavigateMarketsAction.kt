package com.seltalio.presentation.screens

import androidx.navigation.NavController

class NavigateMarketsAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        // The route string must match the one registered for the markets destination.
        navController.navigate("markets")
    }
}
