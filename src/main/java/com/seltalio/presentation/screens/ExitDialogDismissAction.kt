/*
 * Dismiss callback that hides the exit dialog by setting the shared flag to false.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class ExitDialogDismissAction(
    private val showExitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
    }
}
