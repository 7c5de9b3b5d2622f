/*
 * Draws one bank account as a full-width row. The name, holder and masked account number are
 * stacked on the left. A check icon appears on the right when this account is the selected one.
 * The bank is fixed for each instance. The selection is read through getSelectedBank on each
 * composition, so the icon follows changes to selectedBankState.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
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
 * Content for individual bank item in the list
 */
internal class WithdrawBankItemContent(
    private val bank: BankAccount,
    private val selectedBankState: MutableState<BankAccount?>
) {
    
    /**
     * Declared as an extension on ColumnScope, so it can only be invoked inside a Column's
     * content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Bank info
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = bank.bankName,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                
                Spacer(modifier = Modifier.height(4.dp))
                
                Text(
                    text = bank.accountHolderName,
                    color = Color.Gray,
                    fontSize = 14.sp
                )
                
                Spacer(modifier = Modifier.height(4.dp))
                
                // Only the last four characters are kept, so 12345678 shows as ****5678. A number
                // shorter than four characters shows in full after the stars.
                Text(
                    text = "****${bank.accountNumber.takeLast(4)}",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
            
            // Selected indicator
            if (getSelectedBank(selectedBankState)?.id == bank.id) {
                // Matching is by id rather than by object, so another instance with the same id
                // still counts as selected. When nothing is selected, no icon is drawn.
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Selected",
                    tint = Color(0xFFDE3036)
                )
            }
        }
    }
}
