package com.seltalio.presentation.screens

import androidx.navigation.NavController

class NavigateBidHistoryAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        // Uses a hyphenated route, which must match the bid history registration exactly.
        navController.navigate("bid-history")
    }
}
