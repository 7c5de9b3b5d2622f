package com.seltalio.presentation.screens

/** Represents a single Starline game type listing */
data class StarlineGameTypeItem(
    val id: String,
    val name: String,
    val description: String,
    val imageRes: Int?
)
