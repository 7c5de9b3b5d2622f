/*
 * Serializable record pairing a date string with that day's slot results.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineDayResult(
    val date : String,
    val slots : List<StarlineSlotResult>
)
