/*
 * Serializable time slot with a time, label and open flag; result defaults to null when absent
 * from input.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineTimeSlot(
    val time: String,
    val label: String,
    val isOpen: Boolean,
    val result: StarlineResult? = null
)
