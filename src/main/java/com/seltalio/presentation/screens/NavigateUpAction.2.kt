package com.seltalio.presentation.screens

import androidx.navigation.NavController

/**
 * A class rather than a lambda keeps the NavController reference explicit; invoke pops one
 * destination.
 */
private class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() { navController.navigateUp() }
}
