/*
 * Draws a 24 dp auto-mirrored ArrowBack from invoke, tinted white and described as Back.
 * Auto-mirroring flips the arrow in right-to-left layouts, and the literal description does not
 * follow the app language.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BidHistoryBackIcon {
    @Composable
    fun invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
