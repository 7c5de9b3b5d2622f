/*
 * One passbook line, decoded by kotlinx.serialization; the last three fields default to null when
 * absent from the JSON.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PassbookEntry(
    val id: String,
    val type: String,
    val amount: Double,
    val balance: Double,
    val description: String,
    val status: String,
    val createdAt: String,
    val marketName: String? = null,
    val gameName: String? = null,
    val transactionId: String? = null
)
