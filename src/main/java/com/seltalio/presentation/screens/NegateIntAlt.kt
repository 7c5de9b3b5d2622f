package com.seltalio.presentation.screens

/**
 * Int.MIN_VALUE negates to itself because of two's-complement overflow.
 */
private fun Int.negate(): Int = -this
