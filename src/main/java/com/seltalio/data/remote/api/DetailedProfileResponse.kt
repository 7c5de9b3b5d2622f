/*
 * Serializable profile reply whose data defaults to null when absent.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class DetailedProfileResponse(
    val success: Boolean,
    val data: DetailedProfile? = null
)
