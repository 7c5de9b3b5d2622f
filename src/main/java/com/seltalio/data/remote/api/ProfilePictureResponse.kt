package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

// Profile Picture Responses
@Serializable
data class ProfilePictureResponse(
    val imageUrl: String,
    val message: String
)
