/*
 * Holds the app's fixed palette as private values, each read through a getter with the same name
 * in lowercase. GradientColors builds its color lists from these getters, so changing a value here
 * also changes every gradient that includes it.
 */
package com.seltalio.presentation.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * App color palette
 */
object CasinoColors {
    // Primary colors
    private val Primary = Color(0xFF128B7E)
    /**
     * Callers see only the getters, and each getter returns the same stored value every time it is
     * read.
     */
    private val PrimaryDark = Color(0xFF0F6D63)
    val primary: Color get() = Primary
    val primaryDark: Color get() = PrimaryDark
    
    // Accent colors
    private val Accent = Color(0xFF1A9E8F)
    private val AccentDark = Color(0xFF0D5650)
    private val AccentLightTeal = Color(0xFFE0F3F1)
    val accent: Color get() = Accent
    val accentDark: Color get() = AccentDark
    val accentLightTeal: Color get() = AccentLightTeal
    
    // Background colors
    private val Background = Color(0xFF128B7E)
    private val Surface = Color(0xFF128B7E)
    val background: Color get() = Background
    val surface: Color get() = Surface
    
    // Text colors
    private val OnPrimary = Color(0xFFFFFFFF)
    private val OnSecondary = Color(0xFF000000)
    private val OnBackground = Color(0xFFFFFFFF)
    private val OnSurface = Color(0xFFFFFFFF)
    private val TextSecondary = Color(0xFFCCCCCC)
    val onPrimary: Color get() = OnPrimary
    val onSecondary: Color get() = OnSecondary
    val onBackground: Color get() = OnBackground
    val onSurface: Color get() = OnSurface
    val textSecondary: Color get() = TextSecondary
    
    // Border and status colors
    private val Border = Color(0xFF444444)
    /**
     * Success, like Background, Surface and BettingGreen, repeats the primary teal as its own
     * value, so changing Primary alone does not recolor them.
     */
    private val Success = Color(0xFF128B7E)
    private val Error = Color(0xFFF44336)
    private val Warning = Color(0xFFFF9800)
    val border: Color get() = Border
    val success: Color get() = Success
    val error: Color get() = Error
    val warning: Color get() = Warning

    // Functional colors
    private val BettingGreen = Color(0xFF128B7E)
    private val MarketTimeOrange = Color(0xFFDA8806)
    val bettingGreen: Color get() = BettingGreen
    val marketTimeOrange: Color get() = MarketTimeOrange
}
