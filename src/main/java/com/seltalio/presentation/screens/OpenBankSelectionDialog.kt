/*
 * Returns a lambda that opens the bank selection dialog only when invoked.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal fun OpenBankSelectionDialog(
    showBankSelectionDialog: MutableState<Boolean>
) = {
    showBankSelectionDialog.value = true
}
