/*
 * Draws one selectable UPI merchant row in Compose: a round bank badge, the merchant name above
 * its UPI id, and a check mark when this merchant is the selected one. Selection comes from a
 * shared MutableState holding the chosen merchant, compared by id. The row only reads that state
 * and never writes it.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltalio.data.model.UpiMerchant
import com.seltalio.presentation.ui.theme.CasinoColors

/**
 * Invoking an instance emits the row. Because state.value is read during composition, the row
 * recomposes whenever the shared selection changes.
 */
class MerchantRowContent(
    private val merchant: UpiMerchant,
    private val state: MutableState<UpiMerchant?>
) {

    /**
     * The operator form lets a caller write row(scope) inside a Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each colour choice repeats the same id test. When nothing is selected,
                // state.value?.id is null, so the row shows unselected colours unless merchant.id
                // is itself null.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(
                            if (state.value?.id == merchant.id) Color.White.copy(alpha = 0.2f) else Color(0xFFE8F5E9)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Default.AccountBalance,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (state.value?.id == merchant.id) Color.White else CasinoColors.bettingGreen
                    )
                }
                // The name sits above the UPI id. Both texts switch to white tones when the row is
                // selected.
                Column {
                    Text(
                        text = merchant.merchantName,
                        color = if (state.value?.id == merchant.id) Color.White else Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = merchant.upiId,
                        color = if (state.value?.id == merchant.id) Color.White.copy(alpha = 0.8f) else Color.Gray,
                        fontSize = 13.sp
                    )
                }
            }
            // SpaceBetween on the outer Row pushes this check icon to the far right. When it is
            // absent, the left group stays at the start.
            if (state.value?.id == merchant.id) {
                Icon(
                    Icons.Default.CheckCircle,
                    contentDescription = "Selected",
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        }
    }
}
