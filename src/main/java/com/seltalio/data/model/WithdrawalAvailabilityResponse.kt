/*
 * Pairs a success flag with availability data; decoding fails if either key is missing.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WithdrawalAvailabilityResponse(
    val success: Boolean,
    val data: WithdrawalAvailabilityData
)
