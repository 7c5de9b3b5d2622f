// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), which isn't served here.
// It opens no UPI app: a payment is reported unpaid (cancelled) unless a test sets nextOutcome.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

fun EasyUpiPayment(activity: Activity, initialize: EasyUpiPayment.Builder.() -> Unit): EasyUpiPayment =
    EasyUpiPayment.Builder(activity).apply(initialize).build()

class EasyUpiPayment internal constructor(private val builder: Builder) {
    private var listener: PaymentStatusListener? = null

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    /** Reports the outcome at once: nextOutcome (then reset), or cancelled when it is null. */
    fun startPayment() {
        val status = nextOutcome
        nextOutcome = null
        val l = listener ?: return
        if (status == null) {
            l.onTransactionCancelled()
        } else {
            l.onTransactionCompleted(
                TransactionDetails(
                    transactionId = builder.transactionId,
                    transactionRefId = builder.transactionRefId,
                    amount = builder.amount,
                    approvalRefNo = null,
                    transactionStatus = status
                )
            )
        }
    }

    class Builder(private val activity: Activity) {
        internal var transactionId: String? = null
        internal var transactionRefId: String? = null
        internal var amount: String? = null

        /**
         * These setters ignore their argument, unlike the library, which keeps each one for the
         * payment request.
         */
        fun setPaymentApp(app: PaymentApp) = this
        fun setPayeeVpa(vpa: String) = this
        fun setPayeeName(name: String) = this
        fun setPayeeMerchantCode(code: String) = this
        fun setDescription(description: String) = this
        fun setTransactionId(id: String) = apply { transactionId = id }
        fun setTransactionRefId(refId: String) = apply { transactionRefId = refId }
        fun setAmount(amount: String) = apply { this.amount = amount }
        /**
         * build() checks nothing here; the library's build() rejects missing or badly formatted
         * fields.
         */
        fun build() = EasyUpiPayment(this)
    }

    companion object {
        /** Outcome of the next startPayment(); only tests set it. null means cancelled. */
        @JvmStatic
        var nextOutcome: TransactionStatus? = null
    }
}
