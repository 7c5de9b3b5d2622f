/*
 * Callable that first hides the test dialog, then navigates the given NavController to the
 * notifications route.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class OpenNotificationsAction(
    private val navController: NavController,
    private val showTestDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTestDialog.value = false
        navController.navigate("notifications")
    }
}
