/*
 * Callable that closes the test dialog by setting its shared Compose flag to false.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class DismissTestDialogAction(private val showTestDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showTestDialog.value = false }
}
