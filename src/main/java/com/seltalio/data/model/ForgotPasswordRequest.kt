/*
 * Serializable request body whose only field is the memberMobile string.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequest(
    val memberMobile: String
)
