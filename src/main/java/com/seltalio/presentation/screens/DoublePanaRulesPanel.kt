/*
 * Shows a fixed, read-only help panel for Double Pana input: a header row with an info icon and
 * title, then three bullet lines giving the rule, accepted examples and rejected examples. It
 * holds no state and takes no parameters, so every call draws the same text. It checks no numbers
 * itself; the rule only appears here as text.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltalio.presentation.ui.theme.CasinoColors

/**
 * Object that holds the Double Pana rules panel. Content is an extension on ColumnScope,
 * so it can only be called from inside a Column.
 */
internal object DoublePanaRulesPanel {
    /**
     * Wraps its content in its own Column with 12dp padding and 8dp gaps. The body uses no
     * ColumnScope members such as weight, so the receiver only limits where the function can be
     * called.
     */
    @Composable
    fun ColumnScope.Content() {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The icon and title share CasinoColors.primary and are centred on one line,
                    // so the 20dp icon lines up with the 14sp bold title.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(
                            Icons.Default.Info,
                            contentDescription = "Info",
                            modifier = Modifier.size(20.dp),
                            tint = CasinoColors.primary
                        )
                        Text(
                            text = "Double Pana Rules",
                            color = CasinoColors.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    
                    Text(
                        text = "• Must be a 3-digit number with exactly 2 same digits",
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                    // Green for accepted examples and red for rejected ones let the reader tell
                    // the two lists apart by colour as well as by their labels.
                    Text(
                        text = "• Valid: 100, 110, 112, 122, 133, 144, 155, 166, etc.",
                        color = Color(0xFF2E7D32),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The two rejected examples cover both ways to break "exactly 2 same digits":
                    // no digit repeats (123), or all three digits match (111).
                    Text(
                        text = "• Invalid: 123 (no repeating), 111 (all same)",
                        color = Color(0xFFD32F2F),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
    }
}
