/*
 * Maps a registration result to UI effects: success marks first-time setup done and navigates to
 * the dashboard, while failure shows the supplied message in a snackbar.
 */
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
    private val onNavigateToDashboard: () -> Unit,
    private val viewModel: AuthViewModel,
    private val snackbarHostState: SnackbarHostState,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // Launched without waiting, so the navigation below can run before setFirstTimeDone
            // finishes.
            scope.launch { viewModel.setFirstTimeDone() }
            // AppNavigation's callback clears the back stack, so Back cannot return to the
            // registration form.
            onNavigateToDashboard()
        } else {
            // showSnackbar suspends until the snackbar is dismissed, so it needs its own coroutine
            // here.
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
    }
}
