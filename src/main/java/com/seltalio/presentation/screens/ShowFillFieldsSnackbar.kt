/*
 * Shows a fixed snackbar asking for all required fields, suspending the caller until it is
 * dismissed.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show fill fields snackbar
 */
internal class ShowFillFieldsSnackbar(
    private val snackbarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("Please fill all required fields")
    }
}
