/*
 * Serializable postal address; all five fields are non-null strings without defaults, so each must
 * be present when decoded.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val street: String,
    val city: String,
    val state: String,
    val pincode: String,
    val country: String
)
