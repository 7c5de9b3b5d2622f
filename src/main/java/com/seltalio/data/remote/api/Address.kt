/*
 * Serializable postal address in which every field is optional and becomes null when missing from
 * the input.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val pincode: String? = null,
    val country: String? = null
)
