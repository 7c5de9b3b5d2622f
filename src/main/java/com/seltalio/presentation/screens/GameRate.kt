package com.seltalio.presentation.screens

// Data class for game rates
data class GameRate(
    val id: Int,
    val name: String,
    val rate: String,
    val minBet: String = "10-100",
    val maxBet: String = "10-1000"
)
