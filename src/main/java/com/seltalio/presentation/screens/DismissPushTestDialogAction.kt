/*
 * Callable that closes the push test dialog by clearing its shared Compose flag.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class DismissPushTestDialogAction(private val showPushTestDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showPushTestDialog.value = false }
}
