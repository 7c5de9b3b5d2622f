/*
 * Wraps a text-change callback: each new value is passed to setAmount together with amountState.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class AmountInputAction(private val amountState: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        setAmount(amountState, newValue)
    }
}
