/*
 * An envelope of its own, shaped like ApiResponse, with an optional DetailedProfile payload.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileResponse(
    val success: Boolean,
    val message: String? = null,
    val data: DetailedProfile? = null
)
