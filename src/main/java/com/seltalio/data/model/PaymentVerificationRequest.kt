/*
 * Request body naming the single transaction id whose payment should be verified.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentVerificationRequest(
    val transactionId: String
)
