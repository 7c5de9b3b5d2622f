/*
 * Serializable validation result holding separate success and validity flags plus a message.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BetValidationResponse(
    val success: Boolean,
    val isValid: Boolean,
    val message: String
)
