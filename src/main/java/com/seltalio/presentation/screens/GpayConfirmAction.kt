/*
 * Confirms a GPay choice. A nonempty value from getGpayUpiId is passed to setUpiId. Otherwise
 * setShowGpayDialog is asked to show the input dialog.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class GpayConfirmAction(
    private val gpayUpiIdState: MutableState<String>,
    private val upiIdState: MutableState<String>,
    private val showGpayDialogState: MutableState<Boolean>
) : () -> Unit {
    
    override fun invoke() {
        // getGpayUpiId is called twice, once for the check and once for the value stored.
        if (getGpayUpiId(gpayUpiIdState).isNotEmpty()) {
            setUpiId(upiIdState, getGpayUpiId(gpayUpiIdState))
        } else {
            // Show GPay UPI ID input dialog
            setShowGpayDialog(showGpayDialogState, true)
        }
    }
}
