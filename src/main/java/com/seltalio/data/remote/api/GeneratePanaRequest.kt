package com.seltalio.data.remote.api

data class GeneratePanaRequest(
    val gameType: String,
    val input: String,
)
