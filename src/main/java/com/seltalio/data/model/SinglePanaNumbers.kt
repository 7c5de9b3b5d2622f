package com.seltalio.data.model

/**
 * All 120 single panas: three different digits in matka order, where 0 counts as 10 and so comes
 * last (e.g. 123, 128, 190, 890).
 */
object SinglePanaNumbers {
    /**
     * C(10,3) = 120. For example, a=1, b=2, c=10 gives 120, because 10 % 10 is 0.
     */
    val numbers: List<String> = (1..10).flatMap { a ->
        (a + 1..10).flatMap { b -> (b + 1..10).map { c -> "${a % 10}${b % 10}${c % 10}" } }
    }
}
