/*
 * Countdown split into hours, minutes and seconds, with an open flag and a target time string; it
 * is not serializable.
 */
package com.seltalio.data.model

data class TimeRemaining(
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
    val isOpen: Boolean,
    val targetTime: String
)
