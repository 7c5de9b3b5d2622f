/*
 * Fills an EasyUpiPayment builder with one payment request that any installed UPI app may handle,
 * paid to the given VPA and payee name.
 */
package com.seltalio.presentation.screens

import android.annotation.SuppressLint

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.PaymentApp

internal class EasyUpiPaymentConfig(
    private val upiId: String,
    private val merchantName: String,
    private val transactionId: String,
    private val amountValue: Double,
) : (EasyUpiPayment.Builder) -> Unit {
    @SuppressLint("DefaultLocale")
    override fun invoke(builder: EasyUpiPayment.Builder) {
        // The same transactionId serves as both transaction ID and reference ID, and the amount is
        // sent with two decimals, e.g. 150.0 becomes "150.00".
        builder
            .setPaymentApp(PaymentApp.ALL) // All UPI apps (GPay, PhonePe, Paytm, etc.)
            .setPayeeVpa(upiId)
            .setPayeeName(merchantName)
            .setTransactionId(transactionId)
            .setTransactionRefId(transactionId)
            .setDescription("Add money to wallet")
            .setAmount(String.format("%.2f", amountValue))
            .setPayeeMerchantCode("") // Optional
    }
}
