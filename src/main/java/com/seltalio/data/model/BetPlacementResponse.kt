/*
 * Serializable bet placement reply; any field missing from input becomes null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BetPlacementResponse(
    val message: String? = null,
    val betId: String? = null,
    val transactionId: String? = null
)
