/*
 * Serializable user record, where walletBalance falls back to 0.0 when decoded input omits it.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val name: String,
    val mobile: String,
    val email: String,
    val walletBalance: Double = 0.0
)
