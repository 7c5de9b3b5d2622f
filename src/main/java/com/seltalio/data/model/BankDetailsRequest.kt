/*
 * Serializable bank details payload; every field is required except upiId, which defaults to null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BankDetailsRequest(
    val accountHolderName: String,
    val accountNumber: String,
    val bankName: String,
    val ifscCode: String,
    val upiId: String? = null
)
