/*
 * Immutable notice record; priority defaults to the string normal and isImportant to false.
 */
package com.seltalio.presentation.screens

data class Notice(
    val id: String,
    val title: String,
    val message: String,
    val date: Long,
    val priority: String = "normal",
    val isImportant: Boolean = false
)
