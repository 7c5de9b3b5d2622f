/*
 * Describes one market's result as decoded from JSON by kotlinx.serialization, with the payload
 * key "_id" read into id.
 */
package com.seltalio.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property before the four nullable ones has no default, so decoding throws when its key is
 * missing, while the last four fall back to null.
 */
@Serializable
data class Result(
    @SerialName("_id") val id: String,
    val marketId: String,
    val marketName: String,
    val marketOpenTime: String,
    val marketCloseTime: String,
    val resultDate: String,
    val openPana: String,
    val openAnk: Int,
    val closePana: String,
    val closeAnk: Int,
    val jodi: String,
    val jodiFirstDigit: Int,
    val isOpenDeclared: Boolean,
    val isCloseDeclared: Boolean,
    val isComplete: Boolean,
    val displayResult: String,
    val updatedAt: String,
    // Optional fields, null when absent from the payload
    val date: String? = null,
    val openResult: String? = null,
    val closeResult: String? = null,
    val jodiResult: String? = null
)
