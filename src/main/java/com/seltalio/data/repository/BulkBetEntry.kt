package com.seltalio.data.repository

// Bulk bet data classes
data class BulkBetEntry(
    val number: String,
    val amount: Double
)
