/*
 * Shows a fixed snackbar requesting a valid 10-digit phone number; it only reports and checks
 * nothing.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show phone number snackbar
 */
internal class ShowPhoneNumberSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("Please enter a valid 10-digit phone number")
    }
}
