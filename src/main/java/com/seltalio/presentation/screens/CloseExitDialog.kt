/*
 * Hides the exit dialog when invoked by writing false into the visibility flag it holds.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class CloseExitDialog(
    private val showExitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
    }
}
