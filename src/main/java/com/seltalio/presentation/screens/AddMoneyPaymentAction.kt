/*
 * Checks the amount typed on the add-money screen, then starts a UPI payment through
 * EasyUpiPayment with a PaymentStatusHandler as its result listener. The caller passes in Compose
 * MutableState holders. This class reads the amount, selected merchant and minimum deposit from
 * them, and writes the processing flag and error dialog state. The success states are only passed
 * on to the handler and are never written here.
 */
package com.seltalio.presentation.screens

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState

import com.seltalio.data.model.UpiMerchant
import com.seltalio.presentation.viewmodel.WalletViewModel
import com.seltalio.utils.ErrorParser

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.exception.AppNotFoundException

import kotlinx.coroutines.CoroutineScope

internal class AddMoneyPaymentAction(
    private val upiId: String,
    private val merchantName: String,
    private val context: Context,
    private val amountState: MutableState<String>,
    private val selectedMerchantState: MutableState<UpiMerchant?>,
    private val errorMessageState: MutableState<String>,
    private val showErrorDialogState: MutableState<Boolean>,
    private val minDepositState: MutableState<Double>,
    private val isProcessingState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: WalletViewModel,
    private val successMessageState: MutableState<String>,
    private val newBalanceState: MutableState<Double>,
    private val showSuccessDialogState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Because the class implements () -> Unit, an instance can be passed directly as a click
     * callback.
     */
    override fun invoke() {
        startPayment()
    }

    fun startPayment() {
        val amount = amountState.value.toDoubleOrNull()
        // The checks run in a fixed order: merchant, then amount, then minimum. The first failure
        // sets its message, shows the dialog and returns before isProcessing is set.
        if (selectedMerchantState.value == null || upiId.isEmpty() || merchantName.isEmpty()) {
            errorMessageState.value = "Payment method not available. Please try again later."
            showErrorDialogState.value = true
            return
        }
        if (amount == null) {
            errorMessageState.value = "Please enter a valid amount"
            showErrorDialogState.value = true
            return
        }
        // With a minimum of 100.0, an amount of "99.5" is rejected and the message shows ₹100.
        // toInt truncates, so a minimum of 99.9 would display as ₹99.
        if (amount < minDepositState.value) {
            errorMessageState.value =
                "Minimum deposit amount is ₹${minDepositState.value.toInt()}"
            showErrorDialogState.value = true
            return
        }
        isProcessingState.value = true
        // The same id goes into both the payment config and the status handler.
        val transactionId = "TXN${System.currentTimeMillis()}"
        try {
            // EasyUpiPayment is built from an Activity. Any other kind of context ends here and
            // resets the processing flag.
            val activity = context as? Activity
            if (activity == null) {
                isProcessingState.value = false
                errorMessageState.value = "Unable to process payment. Please try again."
                showErrorDialogState.value = true
                return
            }
            val easyUpiPayment = EasyUpiPayment(
                activity,
                EasyUpiPaymentConfig(
                    upiId = upiId,
                    merchantName = merchantName,
                    transactionId = transactionId,
                    amountValue = amount
                )
            )
            // The listener is registered before startPayment, so the handler is in place when a
            // result arrives.
            easyUpiPayment.setPaymentStatusListener(
                PaymentStatusHandler(
                    coroutineScope = coroutineScope,
                    amountValue = amount,
                    transactionId = transactionId,
                    viewModel = viewModel,
                    selectedMerchant = selectedMerchantState,
                    isProcessing = isProcessingState,
                    successMessage = successMessageState,
                    newBalance = newBalanceState,
                    showSuccessDialog = showSuccessDialogState,
                    errorMessage = errorMessageState,
                    showErrorDialog = showErrorDialogState
                )
            )
            easyUpiPayment.startPayment()
        } catch (e: AppNotFoundException) {
            isProcessingState.value = false
            errorMessageState.value =
                "No UPI app found. Please install Google Pay, PhonePe, or Paytm."
            showErrorDialogState.value = true
        } catch (e: Exception) {
            isProcessingState.value = false
            // Any other failure's message, which may be null, is turned into user-facing text by
            // ErrorParser.
            errorMessageState.value = ErrorParser.parseDepositError(e.message)
            showErrorDialogState.value = true
        }
    }
}
