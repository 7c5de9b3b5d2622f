/*
 * Callback that forwards an account-number edit only if every character is a digit, so "12a" is
 * dropped and leaves the state as it was, while "" passes.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class AccountNumberChange(private val accountNumber: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.all { char -> char.isDigit() }) {
            setAccountNumber(accountNumber, it)
        }
    }
}
