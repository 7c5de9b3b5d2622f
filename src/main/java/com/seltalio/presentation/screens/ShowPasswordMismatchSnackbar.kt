/*
 * Shows a fixed snackbar saying the passwords differ, suspending the caller until it is dismissed.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show password mismatch snackbar
 */
internal class ShowPasswordMismatchSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("Passwords do not match")
    }
}
