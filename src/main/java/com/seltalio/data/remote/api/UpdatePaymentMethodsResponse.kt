/*
 * Serializable response pairing a message with a PaymentMethods payload; neither field has a
 * default, so decoding requires both.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePaymentMethodsResponse(
    val message: String,
    val data: PaymentMethods
)
