/*
 * One page of transactions; when fields are missing it decodes as page 1 of 1 with an empty list.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionHistoryResponse(
    val transactions: List<Transaction> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 1
)
