package com.seltalio.data.model

/** All valid pana numbers (single, double and triple), sorted. */
object AllValidPanas {
    /**
     * Sorted as strings, so order is lexicographic; duplicates across the three lists would be
     * kept.
     */
    val numbers: List<String> = (SinglePanaNumbers.numbers + DoublePanaNumbers.numbers + TriplePanaNumbers.numbers).sorted()
}
