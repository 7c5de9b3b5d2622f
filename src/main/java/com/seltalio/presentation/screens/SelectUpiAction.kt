/*
 * Invoked as a no-argument callback, it sets the shared selection state to "UPI".
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

class SelectUpiAction(
    private val selectedMethodState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedMethodState.value = "UPI"
    }
}
