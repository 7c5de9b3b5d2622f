/*
 * Switches from bank selection to adding a bank. The selection flag is set false before the
 * add-bank flag is set true.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class OpenAddBankAction(
    private val showBankSelectionState: MutableState<Boolean>,
    private val showAddBankState: MutableState<Boolean>
) : () -> Unit {
    
    override fun invoke() {
        setShowBankSelectionDialog(showBankSelectionState, false)
        setShowAddBankDialog(showAddBankState, true)
    }
}
