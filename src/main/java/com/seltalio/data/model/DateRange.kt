/*
 * Holds start and end as plain strings, both required when decoding.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DateRange(
    val start: String,
    val end: String
)
