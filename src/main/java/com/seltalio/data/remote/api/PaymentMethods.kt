/*
 * Optional payment handles per provider; each field defaults to null when absent.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethods(
    val phonepe: String? = null,
    val gpay: String? = null,
    val paytm: String? = null,
    val lastUpdated: String? = null
)
