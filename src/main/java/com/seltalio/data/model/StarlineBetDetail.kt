/*
 * Serializable record of one placed bet: the JSON key _id maps to id, and with no defaults every
 * field must be present to decode.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StarlineBetDetail(
    @SerialName("_id") val id: String,
    val memberId: String,
    val betTime: String,
    val betNumber: String,
    val panaType: String,
    val betAmount: Int,
    val gameRate: Double,
    val status: String,
    val transactionId: String
)
