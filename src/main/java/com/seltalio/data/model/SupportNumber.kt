/*
 * Serializable support contact; availableHours and isActive default to null when decoded input
 * omits them.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportNumber(
    val id: String,
    val name: String,
    val number: String,
    val availableHours: String? = null,
    val isActive: Boolean? = null
)
