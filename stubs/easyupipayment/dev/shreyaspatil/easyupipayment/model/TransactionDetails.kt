// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), which isn't served here.
package dev.shreyaspatil.easyupipayment.model

data class TransactionDetails(
    val transactionId: String?,
    val transactionRefId: String?,
    val amount: String?,
    val approvalRefNo: String?,
    val transactionStatus: TransactionStatus
)
