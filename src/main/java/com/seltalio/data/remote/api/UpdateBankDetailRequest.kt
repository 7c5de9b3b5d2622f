/*
 * Partial update body in which every field is optional; with explicitNulls off in NetworkModule,
 * null fields are left out of the JSON.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBankDetailRequest(
    val accountHolderName: String? = null,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val ifscCode: String? = null,
    val accountType: String? = null
)
