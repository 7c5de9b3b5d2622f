/*
 * Serializable request body that names the one bet to cancel by its id.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CancelBetRequest(
    val betId: String
)
