package com.seltalio.data.remote.api

import kotlinx.serialization.Serializable

/**
 * Resposta da API ao atualizar o push token
 */
@Serializable
data class UpdatePushTokenResponse(
    val success: Boolean,
    val message: String,
    val data: PushTokenData? = null
)
