/*
 * Serializable record of four integer paging values: total, page, limit and pages.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaginationInfo(val total: Int, val page: Int, val limit: Int, val pages: Int)
