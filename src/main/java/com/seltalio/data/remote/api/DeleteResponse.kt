package com.seltalio.data.remote.api

data class DeleteResponse(
    val success: Boolean,
    val message: String
)
