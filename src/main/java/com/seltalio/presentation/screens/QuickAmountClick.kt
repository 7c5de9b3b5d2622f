/*
 * Picks a preset amount, e.g. 500 sets selectedAmount to 500 and the text field to "500".
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class QuickAmountClick(
    private val quickAmount: Int,
    private val selectedAmount: MutableState<Int?>,
    private val amount: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedAmount.value = quickAmount
        amount.value = quickAmount.toString()
    }
}
