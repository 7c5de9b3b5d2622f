/*
 * Immutable passbook record holding amount and balance as Double; status defaults to the string
 * completed.
 */
package com.seltalio.presentation.screens

data class PassbookEntry(
    val id: String,
    val type: String,
    val amount: Double,
    val description: String,
    val balance: Double,
    val timestamp: Long,
    val status: String = "completed"
)
