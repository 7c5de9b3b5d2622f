package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Optional pagination parameters.
 */
@Serializable
data class PaginationParams(val page: Int? = null, val limit: Int? = null)
