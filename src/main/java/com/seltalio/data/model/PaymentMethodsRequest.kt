/*
 * Same three payment fields as PaymentMethods without lastUpdated; each may be omitted.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest(
    val phonepe: String? = null,
    val gpay: String? = null,
    val paytm: String? = null
)
