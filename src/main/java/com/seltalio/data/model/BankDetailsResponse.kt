/*
 * Models bank account details for serialization; only upiId and lastUpdated are optional.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Missing upiId or lastUpdated keys decode to null through their defaults.
 */
@Serializable
data class BankDetailsResponse(
    val accountHolderName: String,
    val accountNumber: String,
    val bankName: String,
    val ifscCode: String,
    val upiId: String? = null,
    val lastUpdated: String? = null
)
