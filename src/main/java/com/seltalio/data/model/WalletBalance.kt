/*
 * Serializable record pairing a numeric balance with its last-update timestamp string.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletBalance(
    val balance: Double,
    val lastUpdated: String
)
