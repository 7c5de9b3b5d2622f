/*
 * Serializable request body with three optional payment method values, each defaulting to null.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePaymentMethodsRequest(
    val phonepe: String? = null,
    val gpay: String? = null,
    val paytm: String? = null
)
