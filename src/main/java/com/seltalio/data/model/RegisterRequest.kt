/*
 * Registration body; AuthRepository.register fills mobile from its phone argument.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val username: String,
    val mobile: String,
    val email: String,
    val password: String
)
