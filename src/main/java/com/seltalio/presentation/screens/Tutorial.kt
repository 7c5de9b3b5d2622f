package com.seltalio.presentation.screens

/**
 * A data class for a tutorial entry.
 */
data class Tutorial(val title: String, val steps: List<String>)
