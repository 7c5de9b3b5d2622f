/*
 * Draws the label of a withdraw button, choosing between a busy spinner row and a wallet-icon row
 * that shows the entered amount. Each call reads isProcessingState first and reads amountState
 * only when processing is false, so Compose tracks whichever state the chosen branch read and
 * redraws when it changes. Both rows use white content with a 12 dp gap between the leading
 * graphic and the text, centered inside a Box that fills the available space.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content for a withdraw button, written as a class whose invoke is called from a ColumnScope
 * content block. It holds no state of its own; it reads the two
 * MutableState objects it is given, so whoever owns them controls what is shown.
 */
class WithdrawScreenContent(
    private val isProcessingState: MutableState<Boolean>,
    private val amountState: MutableState<String>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // The Box takes all the space the caller allows, and Alignment.Center keeps the row in the
        // middle both horizontally and vertically.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Processing takes priority: while it is true, the amount text is not shown, even if
            // amountState holds a value.
            if (isProcessingState.value) {
                // Busy row: a 20 dp white indicator with a 2 dp stroke, followed by the fixed
                // "Processing..." text at 16 sp, so no amount appears here.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    content = {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            color = Color.White,
                            text = "Processing...",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )

                    })
            } else {
                // Idle label: an empty amountState gives "Enter Amount", and a value such as "500"
                // gives "Withdraw ₹500". The text is inserted as typed, with no parsing or
                // formatting, so whitespace-only input still counts as non-empty.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    content = {
                        Icon(
                            imageVector = Icons.Default.AccountBalanceWallet,
                            contentDescription = "Withdraw",
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            text = if (amountState.value
                                    .isNotEmpty()
                            ) "Withdraw \u20b9${
                                amountState.value
                            }" else "Enter Amount",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                    })
            }
        }
    }
}
