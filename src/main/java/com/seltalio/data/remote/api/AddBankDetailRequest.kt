/*
 * Body for adding a bank account; unlike UpdateBankDetailRequest, every field here is required.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class AddBankDetailRequest(
    val accountHolderName: String,
    val bankName: String,
    val accountNumber: String,
    val ifscCode: String,
    val accountType: String
)
