/*
 * A UPI merchant entry; displayOrder is optional and may be null.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpiMerchant(
    val id: String,
    val merchantName: String,
    val upiId: String,
    val displayOrder: Int? = null
)
