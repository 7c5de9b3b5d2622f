/*
 * Serializable integer rates for singlePana, doublePana and triplePana Starline bets, each a
 * required field.
 */
package com.seltalio.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StarlineRates(
    val singlePana: Int,
    val doublePana: Int,
    val triplePana: Int,
)
