/*
 * Shows a fixed snackbar stating the three-character username minimum, suspending until dismissed;
 * it checks nothing.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show username length snackbar
 */
internal class ShowUsernameLengthSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("Username must be at least 3 characters")
    }
}
