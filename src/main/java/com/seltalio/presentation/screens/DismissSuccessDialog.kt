/*
 * Returns a lambda that hides the success dialog only when invoked.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal fun DismissSuccessDialog(
    showSuccessDialog: MutableState<Boolean>
) = {
    showSuccessDialog.value = false
}
