/*
 * Turns the outcome of a UPI payment into screen state. On success or a submitted payment, it
 * launches a coroutine in the given scope that reports the payment to the wallet through
 * viewModel.addMoney. When that call returns, it shows either the success dialog with the new
 * balance or an error dialog. Failure and cancellation show an error dialog at once. Every result
 * is written to MutableState holders owned by the caller, and each handled path ends by clearing
 * isProcessing.
 */
package com.seltalio.presentation.screens

import android.annotation.SuppressLint

import androidx.compose.runtime.MutableState

import com.seltalio.data.model.AddMoneyRequest
import com.seltalio.data.model.UpiMerchant
import com.seltalio.presentation.viewmodel.WalletViewModel

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentStatusHandler(
    private val coroutineScope: CoroutineScope,
    private val amountValue: Double,
    private val transactionId: String,
    private val viewModel: WalletViewModel,
    private val selectedMerchant: MutableState<UpiMerchant?>,
    private val isProcessing: MutableState<Boolean>,
    private val successMessage: MutableState<String>,
    private val newBalance: MutableState<Double>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
) : PaymentStatusListener {
    @SuppressLint("DefaultLocale")
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        when (transactionDetails.transactionStatus) {
            // A submitted (pending) payment is credited the same way as a confirmed one.
            TransactionStatus.SUCCESS, TransactionStatus.SUBMITTED -> {
                // Payment successful or pending - now tell the backend
                coroutineScope.launch {
                    // selectedMerchant is read when the coroutine runs, not when the payment
                    // started. A missing approval reference or merchant becomes an empty string.
                    val addMoneyRequest =
                        AddMoneyRequest(
                            amount = amountValue,
                            transactionId = transactionId,
                            upiRefId = transactionDetails.approvalRefNo.orEmpty(),
                            paymentMethod = "UPI",
                            merchantVpa = selectedMerchant.value?.id ?: "",
                        )

                    // The result is a Kotlin Result, so exactly one of the two branches below
                    // runs.
                    val result = viewModel.addMoney(addMoneyRequest)

                    result
                        .onSuccess { response ->
                            isProcessing.value = false
                            // With amountValue 150.0 the message reads "Payment successful! Wallet
                            // credited with ₹150.00".
                            successMessage.value =
                                "Payment successful! Wallet credited with ₹${String.format(
                                    "%.2f",
                                    amountValue,
                                )}"
                            // If the response carries no balance, the balance shown before stays
                            // in place.
                            newBalance.value = response.newBalance ?: newBalance.value
                            showSuccessDialog.value = true
                        }.onFailure { error ->
                            isProcessing.value = false
                            // This message is for a payment the UPI app accepted but the wallet
                            // backend did not record, which is why it points to support rather
                            // than a retry.
                            errorMessage.value = "Payment received but wallet update failed. Please contact support."
                            showErrorDialog.value = true
                        }
                }
            }
            // No backend call is made here, so the wallet is not touched.
            TransactionStatus.FAILURE -> {
                isProcessing.value = false
                errorMessage.value = "Payment failed. Please try again."
                showErrorDialog.value = true
            }
        }
    }

    /**
     * Cancellation is handled like a failure, with its own message.
     */
    override fun onTransactionCancelled() {
        isProcessing.value = false
        errorMessage.value = "Payment was cancelled."
        showErrorDialog.value = true
    }
}
