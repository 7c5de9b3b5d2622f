/*
 * Draws the OK button for the closed-market dialog. Clicking it clears the same shared flag that
 * CloseClosedMarketDialog clears, so the dialog's caller sees the change through that state.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors

/**
 * Full-width black OK button that dismisses the closed-market dialog.
 */
@Composable
internal fun ClosedMarketButton(showClosedMarketDialog: MutableState<Boolean>) {
    // The theme's primary colour is used for the label on a black container.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Black,
        contentColor = CasinoColors.primary
    )
    // The click handler writes to the state directly instead of going through a
    // CloseClosedMarketDialog instance, so the flag must be the caller's own MutableState for the
    // dialog to close.
    Button(
        onClick = { showClosedMarketDialog.value = false },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = colors
    ) { Text(stringResource(R.string.ok)) }
}
