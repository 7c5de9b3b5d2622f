/*
 * Callback that asks the given NavController to navigate up one destination.
 */
package com.seltalio.presentation.screens

import androidx.navigation.NavController

internal class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
