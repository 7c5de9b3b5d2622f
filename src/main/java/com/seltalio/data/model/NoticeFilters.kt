/*
 * Serializable filter pair; neither string has a default, so decoding requires both keys.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeFilters(
    val type: String,
    val location: String
)
