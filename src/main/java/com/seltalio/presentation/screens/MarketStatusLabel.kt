/*
 * Shows a market's status as small, bold, white text.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltalio.data.model.Market

@Composable
internal fun MarketStatusLabel(
    market: Market?
) {
    // When no market is given, the label falls back to "Closed".
    val status = market?.marketStatus ?: "Closed"
    // The text draws no background of its own, so the caller must supply a surface that contrasts
    // with white.
    Text(
        text = status,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}
