/*
 * Serializable bet validation result whose optional message defaults to null when omitted.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateBetResponse(
    val isValid: Boolean,
    val message: String? = null
)
