/*
 * Serializable user record; email and wallet balance take their defaults when missing from decoded
 * input.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val id: String,
    val name: String,
    val mobile: String,
    val email: String? = null,
    val walletBalance: Double = 0.0
)
