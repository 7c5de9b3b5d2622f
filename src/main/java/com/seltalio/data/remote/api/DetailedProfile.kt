package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Full profile with additional fields.
 */
@Serializable
data class DetailedProfile(
    val id: String,
    val name: String,
    val mobile: String,
    val email: String,
    val profilePicture: String? = null,
    val walletBalance: Double = 0.0,
    val status: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val address: Address? = null,
    val kycStatus: String? = null,
    val notificationPreferences: JsonObject? = null,
    val lastLoginAt: String? = null,
    val accountCreated: String? = null
)
