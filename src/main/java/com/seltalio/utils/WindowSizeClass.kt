package com.seltalio.utils

/**
 * Ordered from smallest to largest; the thresholds are 600 dp and 840 dp.
 */
enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED
}
