/*
 * Hides the closed-market dialog when invoked by writing false into the shared visibility flag.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class CloseClosedMarketDialog(
    private val showClosedMarketDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showClosedMarketDialog.value = false
    }
}
