/*
 * Callback that sets the edit dialog's visibility state to true through setShowEditDialog.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class ShowEditDialogAction (private val showEditDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowEditDialog(showEditDialog, true)
    }
}
