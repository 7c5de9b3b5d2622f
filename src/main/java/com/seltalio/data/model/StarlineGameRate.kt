package com.seltalio.data.model

import kotlinx.serialization.Serializable

/** Game type with its rate. */
@Serializable
data class StarlineGameRate(
    val gameType : String,
    val rate     : Int
)
