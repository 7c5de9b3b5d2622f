/*
 * Serializable bet details sent for validation; session may be omitted and defaults to null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BetValidationRequest(
    val marketId: String,
    val gameType: String,
    val betNumber: String,
    val betAmount: Double,
    val session: String? = null
)
