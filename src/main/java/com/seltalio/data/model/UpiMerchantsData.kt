/*
 * Holds the merchant list, which is empty when the field is absent from the response.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpiMerchantsData(
    val merchants: List<UpiMerchant> = emptyList()
)
