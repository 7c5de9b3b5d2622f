package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

private class DismissErrorDialog(
    private val showErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showErrorDialog.value = false
    }
}
