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

/**
 * Acts as a plain click handler; invoking it runs startPayment.
 */
internal class AddMoneyPaymentAction(
    private val upiId: String,
    private val merchantName: String,
    private val context: Context,
    private val amountDelegate: MutableState<String>,
    private val selectedMerchantDelegate: MutableState<UpiMerchant?>,
    private val errorMessageDelegate: MutableState<String>,
    private val showErrorDialogDelegate: MutableState<Boolean>,
    private val minDepositDelegate: MutableState<Double>,
    private val isProcessingDelegate: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: WalletViewModel,
    private val successMessageDelegate: MutableState<String>,
    private val newBalanceDelegate: MutableState<Double>,
    private val showSuccessDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        startPayment()
    }

    fun startPayment() {
        val amount = amountDelegate.value.toDoubleOrNull()
        // Merchant setup is checked before the amount, so a missing merchant is reported even when
        // the amount is also invalid.
        if (selectedMerchantDelegate.value == null || upiId.isEmpty() || merchantName.isEmpty()) {
            errorMessageDelegate.value = "Payment method not available. Please try again later."
            showErrorDialogDelegate.value = true
            return
        }
        if (amount == null) {
            errorMessageDelegate.value = "Please enter a valid amount"
            showErrorDialogDelegate.value = true
            return
        }
        // Compares against the unrounded minimum, but the message truncates it, e.g. 99.5 is shown
        // as ₹99.
        if (amount < minDepositDelegate.value) {
            errorMessageDelegate.value =
                "Minimum deposit amount is ₹${minDepositDelegate.value.toInt()}"
            showErrorDialogDelegate.value = true
            return
        }
        // Set before any fallible step, so every early return and catch below must clear it again
        // or the screen stays in the processing state.
        isProcessingDelegate.value = true
        // Millisecond timestamp, e.g. 1700000000000 gives "TXN1700000000000"; two starts in the
        // same millisecond would share an id.
        val transactionId = "TXN${System.currentTimeMillis()}"
        try {
            // EasyUpiPayment needs an Activity to launch the UPI app; a non-Activity context (such
            // as the application context) ends here with an error instead.
            val activity = context as? Activity
            if (activity == null) {
                isProcessingDelegate.value = false
                errorMessageDelegate.value = "Unable to process payment. Please try again."
                showErrorDialogDelegate.value = true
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
            // The listener must be attached before startPayment so the result callback is not
            // missed; it owns clearing the processing flag once a result arrives.
            easyUpiPayment.setPaymentStatusListener(
                PaymentStatusHandler(
                    coroutineScope = coroutineScope,
                    amountValue = amount,
                    transactionId = transactionId,
                    viewModel = viewModel,
                    selectedMerchant = selectedMerchantDelegate,
                    isProcessing = isProcessingDelegate,
                    successMessage = successMessageDelegate,
                    newBalance = newBalanceDelegate,
                    showSuccessDialog = showSuccessDialogDelegate,
                    errorMessage = errorMessageDelegate,
                    showErrorDialog = showErrorDialogDelegate
                )
            )
            easyUpiPayment.startPayment()
        } catch (e: AppNotFoundException) {
            isProcessingDelegate.value = false
            errorMessageDelegate.value =
                "No UPI app found. Please install Google Pay, PhonePe, or Paytm."
            showErrorDialogDelegate.value = true
        } catch (e: Exception) {
            isProcessingDelegate.value = false
            errorMessageDelegate.value = ErrorParser.parseDepositError(e.message)
            showErrorDialogDelegate.value = true
        }
    }
}
