/*
 * Stored bank account as the server returns it; every field has a default, so missing keys decode
 * as empty strings or false.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class BankDetail(
    val id: String = "",
    val accountHolderName: String = "",
    val bankName: String = "",
    val accountNumber: String = "",
    val ifscCode: String = "",
    val accountType: String = "",
    val isPrimary: Boolean = false
)
