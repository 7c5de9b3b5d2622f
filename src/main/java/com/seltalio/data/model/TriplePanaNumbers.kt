package com.seltalio.data.model

/** All 10 triple panas: the same digit three times, 111 to 999 and then 000. */
object TriplePanaNumbers {
    /**
     * it = 10 maps to digit 0, so 000 comes after 999.
     */
    val numbers: List<String> = (1..10).map { "${it % 10}".repeat(3) }
}
