/*
 * Submits the add-bank form to the wallet view model and writes the outcome back into the Compose
 * state objects the caller passes in. The field values are copied into a request, the suspending
 * update runs, and then the saving flag, dialog visibility, messages and form fields are set from
 * the result.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState
import com.seltalio.data.model.BankDetailsRequest
import com.seltalio.presentation.viewmodel.WalletViewModel
import com.seltalio.utils.ErrorParser

internal suspend fun AddBankDetailsAction(
    viewModel: WalletViewModel,
    newAccountHolderName: MutableState<String>,
    newAccountNumber: MutableState<String>,
    newBankName: MutableState<String>,
    newIfscCode: MutableState<String>,
    newUpiId: MutableState<String>,
    isSavingBankDetails: MutableState<Boolean>,
    successMessage: MutableState<String>,
    showAddBankDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    val request = BankDetailsRequest(
        accountHolderName = newAccountHolderName.value,
        accountNumber = newAccountNumber.value,
        bankName = newBankName.value,
        ifscCode = newIfscCode.value,
        upiId = newUpiId.value.ifBlank { null }
    )
    val result = viewModel.updateBankDetails(request)
    // This is reset before the result is checked, so the saving flag clears on both success and
    // failure.
    isSavingBankDetails.value = false
    if (result.isSuccess) {
        successMessage.value = "Bank account added successfully!"
        showAddBankDialog.value = false
        newAccountHolderName.value = ""
        newAccountNumber.value = ""
        newBankName.value = ""
        newIfscCode.value = ""
        newUpiId.value = ""
        viewModel.loadBankDetails()
    }
    result.onFailure {
        errorMessage.value = ErrorParser.parseWithdrawalError(it.message)
    }
}
