/*
 * Carries username and password strings as one kotlinx.serialization-serializable value.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val username: String, val password: String)
