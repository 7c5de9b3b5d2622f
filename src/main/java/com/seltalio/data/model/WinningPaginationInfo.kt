/*
 * Serializable paging details for winning-history results: totals, current page and per-page
 * limit.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WinningPaginationInfo(
    val total: Int,
    val totalPages: Int,
    val currentPage: Int,
    val limit: Int
)
