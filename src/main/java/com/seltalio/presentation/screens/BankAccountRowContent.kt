/*
 * Draws the currently selected bank account as a full-width row, with the bank name above a masked
 * account number on the left and a drop-down arrow on the right. It only reads the passed state,
 * so Compose redraws the row when that state's value changes.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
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
import kotlin.text.takeLast

/**
 * Callers must make sure selectedBank holds a value, because both Text calls use !! and throw if
 * it is null.
 */
@Composable
internal fun BankAccountRowContent(
    selectedBank: MutableState<BankAccount?>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 1 lets the text column take all width the icon leaves free, which keeps
        // the arrow at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = selectedBank.value!!.bankName,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Shows four asterisks and then the last four characters, so 1234567890 becomes
            // ****7890, and a number shorter than four characters appears whole after the
            // asterisks.
            Text(
                text = "****${selectedBank.value!!.accountNumber.takeLast(4)}",
                color = Color.Gray,
                fontSize = 14.sp
            )
        }
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "Change",
            tint = Color.Gray
        )
    }
}
