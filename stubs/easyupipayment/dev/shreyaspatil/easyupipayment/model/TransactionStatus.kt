// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), which isn't served here.
package dev.shreyaspatil.easyupipayment.model

enum class TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
