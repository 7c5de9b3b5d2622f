package com.seltalio.data.model

import kotlinx.serialization.Serializable

/** Starline game rates together with the active flag. */
@Serializable
data class StarlineGameRatesData(
    val gameRates : List<StarlineGameRate>,
    val isActive  : Boolean
)
