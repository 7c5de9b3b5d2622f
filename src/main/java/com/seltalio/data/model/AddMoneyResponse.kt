package com.seltalio.data.model

import kotlinx.serialization.Serializable

// ── Wallet / Add Money ────────────────────────────────────────────────────────

@Serializable
data class AddMoneyResponse(
    val transactionId: String? = null,
    val amount: Double? = null,
    val newBalance: Double? = null,
    val provider: String? = null,
)
