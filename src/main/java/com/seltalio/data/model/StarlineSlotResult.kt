/*
 * Serializable record of one slot's time, pana, ank and panaType, all kept as strings.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineSlotResult(
    val time: String,
    val pana: String,
    val ank: String,
    val panaType: String
)
