/*
 * Holds one day's date, day label and three result strings, serializable with
 * kotlinx.serialization.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChartDay(
    val date: String,
    val day: String,
    val openResult: String,
    val closeResult: String,
    val jodiResult: String
)
