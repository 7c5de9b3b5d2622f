package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

/**
 * Empty input is accepted so the field can be cleared; any other rejected input leaves both states
 * untouched.
 */
internal class AmountChangeHandler(
    private val amount: MutableState<String>,
    private val selectedAmount: MutableState<Int?>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Allow only numeric input
        if (newValue.isEmpty() || newValue.all { it.isDigit() }) {
            amount.value = newValue
            // Clear selected amount when user manually types
            selectedAmount.value = null
        }
    }
}
