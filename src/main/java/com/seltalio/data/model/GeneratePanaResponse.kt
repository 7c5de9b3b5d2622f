/*
 * Serializable result echoing type and input; inputDigits defaults to null when absent.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneratePanaResponse(
    val gameType: String,
    val input: String,
    val inputDigits: String? = null,
    val combinations: List<String>,
    val count: Int
)
