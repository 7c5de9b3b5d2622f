/*
 * Profile update body: name and email are required, and the optional fields are left out of the
 * JSON when null.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileRequest(
    val memberName: String,
    val memberEmail: String,
    val pin: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val address: Address? = null
)
