/*
 * Renders a card body with a bold red heading above one horizontal row of chips, one chip per
 * selected number, sorted. The set comes straight from the caller, and nothing here holds state or
 * changes it.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content listing the selected red jodis
@Composable
internal fun RedJodiCardContent(selectedNumbers: Set<String>) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading's red is the same colour the chips use for their text and, at 10% alpha, for
        // their background.
        Text(
            text = "Selected Red Jodis",
            color = Color(0xFFE53935),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // One chip per selected number, in sorted order
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Sorting is by string, not by number, so {"45", "07", "9"} shows as 07, 45, 9.
            // Because the input is a set, no chip appears twice. An empty set leaves only the
            // heading and an empty row.
            selectedNumbers.sorted().forEach { number ->
                Box(
                    modifier = Modifier
                        .background(
                            Color(0xFFE53935).copy(alpha = 0.1f),
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 3.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The chip shows the number string exactly as it was given, with no
                    // reformatting or padding.
                    Text(
                        text = number,
                        color = Color(0xFFE53935),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
