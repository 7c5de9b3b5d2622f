package com.seltalio.presentation.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Predefined gradients for use throughout the app
 */
object GradientColors {
    // Primary gradient
    private val PrimaryGradient = listOf(
        CasinoColors.primary,
        CasinoColors.primaryDark
    )
    val primaryGradient: List<Color> get() = PrimaryGradient
    
    // Background gradient for main app background
    private val BackgroundGradient = listOf(
        CasinoColors.primaryDark,
        CasinoColors.primary,
        CasinoColors.accent
    )
    val backgroundGradient: List<Color> get() = BackgroundGradient
    
    // Card gradient for game cards and surfaces
    private val CardGradient = listOf(
        CasinoColors.primary,
        CasinoColors.primaryDark
    )
    val cardGradient: List<Color> get() = CardGradient
    
    // Button gradient for special action buttons
    private val ButtonGradient = listOf(
        CasinoColors.accent,
        CasinoColors.accentDark
    )
    val buttonGradient: List<Color> get() = ButtonGradient
}
