/*
 * Serializable record for one dated chart entry, holding open and close pana strings, their
 * integer ank values, and jodi.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChartResult(
    val date: String,
    val day: String,
    val fullDate: String,
    val openPana: String,
    val openAnk: Int,
    val closePana: String,
    val closeAnk: Int,
    val jodi: String,
    val displayResult: String,
    val fullResult: String
)
