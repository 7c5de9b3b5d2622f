/*
 * Composable label for the save button, built from a fixed isUpdating flag: while it is true the
 * label shows a small white spinner followed by "Saving...", and otherwise only "Save".
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The flag is captured when the label is constructed, so a new instance is needed whenever the
 * saving state changes.
 */
internal class EditBankDetailsSaveButtonLabel(private val isUpdating: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        if (isUpdating) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
            // Keeps 8 dp between the spinner and the text.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(if (isUpdating) "Saving..." else "Save")
    }
}
