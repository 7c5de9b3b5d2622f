/*
 * Immutable message value; timestamp defaults to epoch milliseconds at construction, isTyping to
 * false.
 */
package com.seltalio.presentation.screens

data class Message(
    val text: String,
    val isUser: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val isTyping: Boolean = false
)
