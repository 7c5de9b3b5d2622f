/*
 * Closes the error dialog by setting its shared visibility state to false.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class DismissErrorDialog(
    private val showErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showErrorDialog.value = false
    }
}
