package com.seltalio.data.model

// Generated panas (combinations) models
data class GeneratedPanas(
    val gameType: String,
    val input: String,
    val combinations: List<String>,
    val count: Int
)
