package com.seltalio.presentation.screens

import androidx.navigation.NavController

private class NotificationsNavigation(
    private val navController: NavController
) : () -> Unit {
    /**
     * Navigates to the "notifications" route, which must be registered in the nav graph.
     */
    override fun invoke() = navController.navigate("notifications")
}
