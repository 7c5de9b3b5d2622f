/*
 * Holds one serializable transaction record and derives fields from it; type maps transactionType
 * case-insensitively to credit or debit, counting any unrecognised value as credit.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so records missing fields still decode; _id and __v map to id and
 * version.
 */
@Serializable
data class Transaction(
    @SerialName("_id")
    val id: String = "",
    val memberId: String? = null,
    val transactionType: String = "Unknown",
    val amount: Double = 0.0,
    val status: String = "Pending",
    val description: String = "",
    val referenceId: String? = null,
    val paymentMethod: String? = null,
    val processedAt: String? = null,
    val balanceBefore: Double? = null,
    val balanceAfter: Double? = null,
    val createdAt: String = "",
    val updatedAt: String? = null,
    @SerialName("__v")
    val version: Int? = null
) {
    // Derived properties
    val type: String get() = when(transactionType.lowercase()) {
        "deposit", "win", "winning", "refund" -> "credit"
        "withdrawal", "betting", "bet" -> "debit"
        else -> "credit"
    }
    /**
     * A null balanceAfter reads as 0.0, so a missing balance looks like zero.
     */
    val balance: Double get() = balanceAfter ?: 0.0
    val transactionId: String? get() = referenceId
}
