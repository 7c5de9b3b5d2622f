// Stand-in for the EasyUpiPayment library (dev.shreyaspatil.easyupipayment), which isn't served here.
package dev.shreyaspatil.easyupipayment.exception

class AppNotFoundException(message: String? = null) : Exception(message)
