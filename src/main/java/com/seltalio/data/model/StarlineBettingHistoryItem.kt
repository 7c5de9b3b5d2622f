/*
 * Models one starline bet record for kotlinx.serialization, reading the JSON key "_id" into id.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any key other than winAmount is missing; an absent winAmount decodes to null.
 */
@Serializable
data class StarlineBettingHistoryItem(
    @SerialName("_id") val id: String,
    val memberId: String,
    val timeSlot: String,
    val betNumber: String,
    val panaType: String,
    val betAmount: Int,
    val gameRate: Double,
    val status: String,
    val winAmount: Int? = null,
    val betDate: String,
    val createdAt: String
)
