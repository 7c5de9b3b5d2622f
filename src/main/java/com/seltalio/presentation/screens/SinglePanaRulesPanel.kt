/*
 * Renders a fixed, stateless panel explaining the Single Pana rule: a header row with an icon and
 * title, then one grey rule line and two example lines. Nothing is passed in or kept between
 * calls, so each composition draws the same content.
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

/**
 * The ColumnScope receiver means callers must invoke this inside a column-style scope, such as a
 * content slot; the body never uses the receiver and lays out its own inner Column.
 */
val SinglePanaRulesPanel: (@Composable ColumnScope.() -> Unit) = {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Centering keeps the 20dp icon level with the 14sp title.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The contentDescription gives screen readers a label for the icon.
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = "Info",
                modifier = Modifier.size(20.dp),
                tint = Color(0xFF2E7D32)
            )
            Text(
                text = "Single Pana Rules",
                color = Color(0xFF2E7D32),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        
        // The rule is static text only; this panel checks no input.
        Text(
            text = "• Must be a 3-digit number with all different digits",
            color = Color.Gray,
            fontSize = 12.sp
        )
        
        // Reusing the title's color ties the valid examples to the header.
        Text(
            text = "• Valid: 123, 456, 789, 012, 345, 678, 901, etc.",
            color = Color(0xFF2E7D32),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        
        // A color distinct from the valid line sets the rejected examples apart.
        Text(
            text = "• Invalid: 112 (has repeating), 111 (all same)",
            color = Color(0xFFD32F2F),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
