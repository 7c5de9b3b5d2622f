/*
 * Serializable generic delete result holding a success flag and message.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class DeleteResponse(
    val success: Boolean,
    val message: String
)
