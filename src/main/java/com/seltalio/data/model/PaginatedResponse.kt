/*
 * Generic page of items; items default to empty and pagination info may be null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaginatedResponse<T>(
    val items: List<T> = emptyList(),
    val pagination: PaginationInfo? = null
)
