package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * Goes to the "starline" route and adds it to the back stack.
 */
private class StarlineNavAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("starline")
    }
}
