/*
 * Serializable email entry; id and name default to empty strings when missing.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddress(
    val id: String = "",
    val name: String = "",
    val email: String
)
