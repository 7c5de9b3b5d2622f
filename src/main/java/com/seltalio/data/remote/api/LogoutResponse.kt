/*
 * Logout reply carrying only an optional message, which is null when the server omits it.
 */
package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

@Serializable
data class LogoutResponse(
    val message: String? = null
)
