package com.seltalio.data.model

/**
 * Enum representing the different Starline game types and their multipliers
 */
enum class StarlineGameType(val displayName: String, val apiName: String, var multiplier: Int) {
    SINGLE_DIGIT("Single Digit", "Single Game Digit", 9),
    SINGLE_PANA("Single Pana", "Single Pana", 140),
    DOUBLE_PANA("Double Pana", "Double Pana", 280),
    TRIPLE_PANA("Triple Pana", "Triple Pana", 700);
    
    companion object {
        /**
         * Determines the game type based on the number pattern
         */
        fun fromNumber(number: String): StarlineGameType? {
            // Only lengths 1 and 3 are typed; other lengths, including empty, give null.
            return when (number.length) {
                1 -> SINGLE_DIGIT
                3 -> {
                    // Non-digit characters in a three-character input throw NumberFormatException
                    // rather than yield null.
                    val digits = number.toCharArray().map { it.toString().toInt() }
                    val uniqueDigits = digits.distinct()
                    when (uniqueDigits.size) {
                        1 -> TRIPLE_PANA  // All same digits (e.g., 444)
                        2 -> DOUBLE_PANA  // Two same digits (e.g., 144, 114)
                        else -> SINGLE_PANA // All different digits (e.g., 123)
                    }
                }
                else -> null
            }
        }
        
        /**
         * Converts API game name to enum
         */
        fun fromApiName(name: String): StarlineGameType? {
            // Exact, case-sensitive match on apiName, which differs from displayName for
            // SINGLE_DIGIT; unknown names give null.
            return values().find { it.apiName == name }
        }
    }
}
