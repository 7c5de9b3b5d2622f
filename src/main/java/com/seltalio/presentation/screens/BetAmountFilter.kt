/*
 * Forwards text only when every character is a digit; empty text also passes, since it has no
 * non-digit characters.
 */
package com.seltalio.presentation.screens

internal class BetAmountFilter(
    private val onBetAmountChange: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.all { ch -> ch.isDigit() }) {
            onBetAmountChange(it)
        }
    }
}
