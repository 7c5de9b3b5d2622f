/*
 * Serializable group record whose id, name and link must all be present when decoded.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TelegramGroup(
    val id: String,
    val name: String,
    val link: String
)
