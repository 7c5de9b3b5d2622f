/*
 * Serializable bet carrying an amount plus an optional digit and pana, which default to null when
 * omitted.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineBet(
    val digit: String? = null,
    val pana: String? = null,
    val amount: Int
)
