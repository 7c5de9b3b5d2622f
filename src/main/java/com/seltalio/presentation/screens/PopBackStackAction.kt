/*
 * Wraps a pop of the navigation back stack in a no-argument callback object.
 */
package com.seltalio.presentation.screens

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke(): Unit {
        navController.popBackStack()
    }
}
