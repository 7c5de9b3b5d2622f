/*
 * Serializable result of four optional strings; each defaults to null when omitted.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineResult(
    val pana: String? = null,
    val ank: String? = null,
    val panaType: String? = null,
    val displayResult: String? = null
)
