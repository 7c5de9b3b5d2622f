/*
 * Holds a user's bank details as a serializable value whose text fields default to empty strings,
 * plus a check for unfilled details.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Data class for user bank details using Kotlin Serialization
 */
@Serializable
data class UserBankDetails(
    val accountHolderName: String = "",
    val accountNumber: String = "",
    val bankName: String = "",
    val ifscCode: String = "",
    val upiId: String? = null,
    val lastUpdated: String? = null
) {
    /**
     * True only when all four core fields are blank or whitespace; upiId and lastUpdated are
     * ignored, so a record with just a UPI ID still counts as empty.
     */
    fun isEmpty(): Boolean {
        return accountHolderName.isBlank() &&
               accountNumber.isBlank() &&
               bankName.isBlank() &&
               ifscCode.isBlank()
    }
}
