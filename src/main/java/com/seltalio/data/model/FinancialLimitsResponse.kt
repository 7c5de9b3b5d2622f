/*
 * Serializable envelope pairing a success flag with a FinancialLimits payload.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancialLimitsResponse(
    val success: Boolean,
    val data: FinancialLimits
)
