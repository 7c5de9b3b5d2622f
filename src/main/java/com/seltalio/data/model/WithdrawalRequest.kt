/*
 * Serializable withdrawal payload: amount and method are required, while the UPI ID and account
 * details are optional and default to null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalRequest(
    val amount: Double,
    val upiId: String? = null,
    val withdrawalMethod: String,
    val accountDetails: AccountDetails? = null
)
