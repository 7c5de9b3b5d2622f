/*
 * Serializable record of one result's text values and declared flags.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any key.
 */
@Serializable
data class MarketResult(
    val openPana: String? = null,
    val closePana: String? = null,
    val jodi: String? = null,
    val displayResult: String? = null,
    val isOpenDeclared: Boolean = false,
    val isCloseDeclared: Boolean = false
)
