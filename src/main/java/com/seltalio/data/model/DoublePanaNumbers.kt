package com.seltalio.data.model

/**
 * All 90 double panas: exactly two digits the same, in matka order with 0 counted as 10 (e.g. 100,
 * 110, 112, 122, 200).
 */
object DoublePanaNumbers {
    /**
     * Each pair a < b gives two panas: a=1, b=2 gives 112 and 122, and a=1, b=10 gives 100 and
     * 110. 45 pairs times two is 90.
     */
    val numbers: List<String> = (1..10).flatMap { a ->
        (a + 1..10).flatMap { b -> listOf("${a % 10}${a % 10}${b % 10}", "${a % 10}${b % 10}${b % 10}") }
    }
}
