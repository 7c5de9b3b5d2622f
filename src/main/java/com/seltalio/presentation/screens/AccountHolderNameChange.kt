/*
 * Text-change callback that passes each new account holder name, unfiltered, to
 * setAccountHolderName with its state.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class AccountHolderNameChange(private val accountHolderName: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setAccountHolderName(accountHolderName, it)
    }
}
