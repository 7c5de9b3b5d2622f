/*
 * Enumerates every betting game with three strings: a stable id, a display label, and the apiName
 * sent as the API gameName. Several entries share one apiName, so only the entry itself tells
 * bulk, starline and variant games apart. The companion finds an entry by id or display name,
 * returning null when nothing matches. It also sorts entries into fixed groups (blocked after the
 * open pana, session-checked, bulk, sangam and pana generation), and one game can belong to
 * several.
 */
package com.seltalio.data.model

/**
 * Game Types - matches API gameName values exactly
 */
enum class GameType(
    val id: String,
    val displayName: String,
    /** Value sent to API `gameName` */
    val apiName: String
) {
    // Digit games
    SINGLE_DIGIT("single_digit", "Single Digit", "Single Digit"),
    /**
     * Bulk entries reuse their base game's apiName, so SINGLE_DIGIT and SINGLE_DIGIT_BULK both
     * send Single Digit.
     */
    SINGLE_DIGIT_BULK("single_digit_bulk", "Single Digit Bulk", "Single Digit"),
    JODI_DIGIT("jodi_digit", "Jodi Digit", "Jodi Digit"),
    JODI_DIGIT_BULK("jodi_digit_bulk", "Jodi Digit Bulk", "Jodi Digit"),
    /**
     * DIGIT_BASED_JODI and RED_JODI also send Jodi Digit; only id and displayName tell them apart.
     */
    DIGIT_BASED_JODI("digit_based_jodi", "Digit Based Jodi", "Jodi Digit"),
    RED_JODI("red_jodi", "Red Jodi", "Jodi Digit"),

    // Pana games
    SINGLE_PANA("single_pana", "Single Pana", "Single Pana"),
    SINGLE_PANA_BULK("single_pana_bulk", "Single Pana Bulk", "Single Pana"),
    DOUBLE_PANA("double_pana", "Double Pana", "Double Pana"),
    DOUBLE_PANA_BULK("double_pana_bulk", "Double Pana Bulk", "Double Pana"),
    TRIPLE_PANA("triple_pana", "Triple Pana", "Triple Pana"),

    // Sangam games
    HALF_SANGAM("half_sangam", "Half Sangam", "Half Sangam"),
    FULL_SANGAM("full_sangam", "Full Sangam", "Full Sangam"),

    // Special games
    SP_MOTOR("sp_motor", "SP Motor", "SP Motor"),
    DP_MOTOR("dp_motor", "DP Motor", "DP Motor"),
    SP_COMMON("sp_common", "SP Common", "SP Common"),
    DP_COMMON("dp_common", "DP Common", "DP Common"),
    TP_COMMON("tp_common", "TP Common", "TP Common"),

    // Starline games
    STARLINE_SINGLE_DIGIT("starline_single_digit", "Starline Single Digit", "Single Game Digit"),
    STARLINE_SINGLE_PANA("starline_single_pana", "Starline Single Pana", "Single Pana"),
    STARLINE_DOUBLE_PANA("starline_double_pana", "Starline Double Pana", "Double Pana"),
    STARLINE_TRIPLE_PANA("starline_triple_pana", "Starline Triple Pana", "Triple Pana");

    companion object {
        fun fromId(id: String): GameType? {
            // Exact, case-sensitive match on id; returns null when nothing matches.
            return values().find { it.id == id }
        }
        
        fun fromDisplayName(name: String): GameType? {
            // Display names are all distinct, so at most one entry matches.
            return values().find { 
                it.displayName == name 
            }
        }
        
        /**
         * Games blocked after the OPEN Pana
         */
        fun isBlockedAfterOpenPana(gameType: GameType): Boolean {
            return gameType in listOf(
                JODI_DIGIT,
                JODI_DIGIT_BULK,
                RED_JODI,
                HALF_SANGAM,
                FULL_SANGAM,
                DIGIT_BASED_JODI
            )
        }
        
        /**
         * Games that require open session validation
         */
        fun requiresSession(gameType: GameType): Boolean {
            // Jodi games and Full Sangam do not check for an open session
            return gameType !in listOf(
                JODI_DIGIT,
                JODI_DIGIT_BULK,
                RED_JODI,
                DIGIT_BASED_JODI,
                FULL_SANGAM
            )
        }
        
        /**
         * Bulk betting games
         */
        fun isBulkBetting(gameType: GameType): Boolean {
            // Only these four entries count as bulk; for example isBulkBetting(RED_JODI) is false.
            return gameType in listOf(
                SINGLE_DIGIT_BULK,
                JODI_DIGIT_BULK,
                SINGLE_PANA_BULK,
                DOUBLE_PANA_BULK
            )
        }
        
        /**
         * Sangam games
         */
        fun isSangam(gameType: GameType): Boolean {
            // True for exactly two entries, yet requiresSession holds for HALF_SANGAM and not for
            // FULL_SANGAM.
            return gameType in listOf(HALF_SANGAM, FULL_SANGAM)
        }
        
        /**
         * Requires pana generation (combination games)
         */
        fun requiresPanaGeneration(gameType: GameType): Boolean {
            return gameType in listOf(
                DIGIT_BASED_JODI,
                SP_MOTOR,
                DP_MOTOR,
                SP_COMMON,
                DP_COMMON,
                TP_COMMON
            )
        }
    }
}
