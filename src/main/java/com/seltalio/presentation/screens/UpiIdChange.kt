/*
 * Text-change callback that passes each UPI ID edit unchanged to setUpiId.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class UpiIdChange(private val upiId: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setUpiId(upiId, it)
    }
}
