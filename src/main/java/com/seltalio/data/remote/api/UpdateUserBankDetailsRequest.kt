/*
 * Serializable holder for four required bank account strings and an optional upiId.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Because upiId defaults to null, input that omits it still decodes.
 */
@Serializable
data class UpdateUserBankDetailsRequest(
    val accountHolderName: String,
    val accountNumber: String,
    val bankName: String,
    val ifscCode: String,
    val upiId: String? = null
)
