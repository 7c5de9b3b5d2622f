package com.seltalio.presentation.screens

// ✅ Bank Account Model with isPrimary support
data class BankAccount(
    val id: String,
    val accountNumber: String,
    val accountHolderName: String,
    val ifscCode: String,
    val bankName: String,
    val isPrimary: Boolean = false // ✅ Primary account flag
)
