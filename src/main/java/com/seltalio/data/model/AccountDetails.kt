/*
 * Serializable bank account record; only the holder name may be absent and defaults to null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetails(
    val accountHolderName: String? = null,
    val bankName: String,
    val accountNumber: String,
    val ifscCode: String
)
