/*
 * Reply with only an optional message, which decodes as null when the key is absent.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordResponse(
    val message: String? = null
)
