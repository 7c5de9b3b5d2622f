/*
 * Serializable model of three optional payment entries plus a lastUpdated string, each nullable.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethods(
    val phonepe: String? = null,
    val gpay: String? = null,
    val paytm: String? = null,
    val lastUpdated: String? = null
)
