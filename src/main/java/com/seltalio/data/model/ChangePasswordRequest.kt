/*
 * Serializable request body carrying the current password, the new one and its confirmation.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
    val confirmPassword: String
)
