package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController

import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.viewmodel.AuthViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Register result handler
 */
internal class RegisterResultHandler(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: AuthViewModel,
    private val snackbarHostState: SnackbarHostState,
) : (Boolean, String) -> Unit {
    /**
     * Runs on the caller's thread and returns at once, so suspending work is launched in scope
     * rather than awaited.
     */
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // Launched without waiting, so navigation can proceed before the first-time flag is
            // saved.
            scope.launch { viewModel.setFirstTimeDone() }
            navController.navigate(Screen.Markets.route) {
                // Removing Register from the back stack, inclusive, keeps Back from returning to
                // the registration form.
                popUpTo(Screen.Register.route) { inclusive = true }
            }
        } else {
            // On failure the message is shown as given, including when it is empty.
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
    }
}
