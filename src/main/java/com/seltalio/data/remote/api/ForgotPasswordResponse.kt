package com.seltalio.data.remote.api

data class ForgotPasswordResponse(
    val success: Boolean,
    val message: String
)
