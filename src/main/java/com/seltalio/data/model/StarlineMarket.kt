/*
 * Serializable market record; id, name, time and status are all kept as plain strings.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineMarket(
    val id: String,
    val name: String,
    val time: String,
    val status: String
)
