/*
 * Draws a 24 dp white Refresh icon described as Refresh. Because invoke is not marked operator,
 * callers must write BidHistoryRefreshIcon.invoke() rather than BidHistoryRefreshIcon().
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BidHistoryRefreshIcon {
    @Composable
    fun invoke() {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Refresh",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
