/*
 * Shows a fixed snackbar stating the six-character password minimum, suspending until dismissed;
 * it checks nothing itself.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show password length snackbar
 */
internal class ShowPasswordLengthSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("Password must be at least 6 characters")
    }
}
