/*
 * Pairs the deposit and withdrawal ranges, each a LimitRange, both required.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FinancialLimits(
    val deposit: LimitRange,
    val withdrawal: LimitRange
)
