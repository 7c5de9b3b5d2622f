/*
 * Checks the entered withdrawal amount against the available balance, builds a withdrawal request
 * from the screen's shared Compose state and submits it through the wallet view model on the given
 * scope. The class is itself a no-argument function, so it fits any () -> Unit parameter. It reads
 * the form fields, sets isProcessing while the call runs, and then writes either the success
 * fields or errorMessage.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.seltalio.data.model.AccountDetails
import com.seltalio.data.model.WithdrawalRequest
import com.seltalio.presentation.viewmodel.WalletViewModel
import com.seltalio.utils.ErrorParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WithdrawSubmitAction(
    private val scope: CoroutineScope,
    private val amount: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val availableBalance: State<Double>,
    private val isProcessing: MutableState<Boolean>,
    private val selectedMethod: MutableState<String>,
    private val upiId: MutableState<String>,
    private val selectedBank: MutableState<BankAccount?>,
    private val viewModel: WalletViewModel,
    private val successMessage: MutableState<String>,
    private val transactionId: MutableState<String?>,
    private val showSuccessDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A blank or non-numeric entry such as "12a" gives null here; zero and negative values are
        // refused with it.
        val amountValue = amount.value.toDoubleOrNull()
        if (amountValue == null || amountValue <= 0) {
            errorMessage.value = "Please enter a valid amount"
            return
        }
        // This compares against the balance as it stands at tap time, so an amount of "500" with a
        // balance of 300.0 stops here.
        if (amountValue > availableBalance.value) {
            errorMessage.value = "Insufficient balance"
            return
        }
        isProcessing.value = true
        // The request is built from the current form state before the coroutine starts
        val request = WithdrawalRequest(
            amount = amountValue,
            upiId = if (selectedMethod.value == "UPI") upiId.value else null,
            withdrawalMethod = selectedMethod.value,
            accountDetails = if (selectedMethod.value == "Bank Transfer") {
                // If "Bank Transfer" is chosen but no bank is selected, accountDetails stays null.
                selectedBank.value?.let {
                    AccountDetails(
                        null,
                        it.bankName,
                        it.accountNumber,
                        it.ifscCode
                    )
                }
            } else {
                null
            }
        )
        scope.launch {
            try {
                val result = viewModel.submitWithdrawal(request)
                // Exactly one of the success or failure blocks runs for a given Result.
                result.onSuccess { response ->
                    isProcessing.value = false
                    successMessage.value = "Withdrawal request submitted successfully"
                    transactionId.value = response.transactionId
                    showSuccessDialog.value = true
                    // The amount is cleared only on success, so a failed attempt keeps the entry
                    // for a retry.
                    amount.value = ""
                }
                result.onFailure { error ->
                    isProcessing.value = false
                    // The error's message may be null and is passed to the parser as is.
                    errorMessage.value = ErrorParser.parseWithdrawalError(error.message)
                }
            } catch (e: Exception) {
                // This covers exceptions thrown by the call rather than returned as a failure, and
                // it resets isProcessing so the form is not left stuck.
                isProcessing.value = false
                errorMessage.value = "Failed to process withdrawal. Please try again."
            }
        }
    }
}
