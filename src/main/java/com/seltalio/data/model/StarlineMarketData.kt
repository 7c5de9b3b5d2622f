/*
 * Serializable bundle of an active flag with a list of time slots, rates and limits.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineMarketData(
    val isActive: Boolean,
    val timeSlots: List<StarlineTimeSlot>,
    val rates: StarlineRates,
    val limits: StarlineLimits
)
