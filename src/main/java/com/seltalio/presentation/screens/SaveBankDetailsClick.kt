/*
 * Save click handler that reads the five field states and calls onSave only when the account
 * number, holder name, IFSC code and bank name are all non-empty.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class SaveBankDetailsClick(
    private val onSave: (String, String, String, String, String?) -> Unit,
    private val accountNumber: MutableState<String>,
    private val accountHolderName: MutableState<String>,
    private val ifscCode: MutableState<String>,
    private val bankName: MutableState<String>,
    private val upiId: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The UPI ID is left out of this check, so saving never requires it.
        if (getAccountNumber(accountNumber).isNotEmpty() &&
            getAccountHolderName(accountHolderName).isNotEmpty() &&
            getIfscCode(ifscCode).isNotEmpty() && getBankName(bankName).isNotEmpty()
        ) {
            val upi = getUpiId(upiId)
            // Argument order differs from the constructor's, with the holder name before the
            // account number, and an empty UPI ID is sent as null.
            onSave(
                getAccountHolderName(accountHolderName),
                getAccountNumber(accountNumber),
                getIfscCode(ifscCode),
                getBankName(bankName),
                upi.ifEmpty { null }
            )
        }
    }
}
