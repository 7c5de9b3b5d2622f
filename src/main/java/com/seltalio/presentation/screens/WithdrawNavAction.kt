package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * Goes to the "withdraw" route and adds it to the back stack.
 */
private class WithdrawNavAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("withdraw")
    }
}
