/*
 * Text-change callback that passes each new bank name unchanged to setBankName.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class BankNameChange(private val bankName: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setBankName(bankName, it)
    }
}
