package com.seltalio.data.model

import kotlinx.serialization.Serializable

// ============================================
// STARLINE RESPONSE MODELS
// ============================================

@Serializable
data class StarlineData(
    val isActive: Boolean,
    val timeSlots: List<StarlineTimeSlot>,
    val rates: StarlineRates,
    val limits: StarlineLimits
)
