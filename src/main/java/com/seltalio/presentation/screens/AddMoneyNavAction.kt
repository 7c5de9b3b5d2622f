package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * Goes to the "add-money" route and adds it to the back stack.
 */
private class AddMoneyNavAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("add-money")
    }
}
