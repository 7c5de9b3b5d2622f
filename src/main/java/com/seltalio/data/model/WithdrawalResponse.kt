/*
 * Serializable withdrawal result where every field defaults to null, so decoding still succeeds
 * when any field is absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalResponse(
    val transactionId: String? = null,
    val amount: Double? = null,
    val status: String? = null,
    val message: String? = null
)
