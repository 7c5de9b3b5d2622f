/*
 * Serializable body for a wallet top-up, carrying the amount together with its UPI payment
 * references.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AddMoneyRequest(
    val amount: Double,
    val transactionId: String,
    val upiRefId: String,
    val paymentMethod: String,
    val merchantVpa: String
)
