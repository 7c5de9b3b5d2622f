/*
 * Generic envelope: a success flag plus an optional message and an optional typed payload.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean,
    val message: String? = null,
    val data: T? = null
)
