package com.seltalio.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Ordered from smallest to largest; the thresholds are 600 dp and 840 dp.
 */
enum class WindowSizeClass {
    COMPACT,
    MEDIUM,
    EXPANDED
}

/**
 * Composable para obtener el window size class actual
 */
@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    
    // Recomputed only when the width in dp changes, for example on rotation or a window resize.
    return remember(screenWidthDp) {
        getWindowSizeClass(screenWidthDp)
    }
}

/**
 * Composable para obtener información completa del window size
 */
@Composable
fun rememberWindowSize(): WindowSize {
    val configuration = LocalConfiguration.current
    
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    
    // Keyed only on the dp sizes, so a density change with the same dp values keeps the cached
    // result.
    return remember(screenWidthDp, screenHeightDp) {
        WindowSize(
            widthDp = screenWidthDp,
            heightDp = screenHeightDp,
            widthSizeClass = getWindowSizeClass(screenWidthDp),
            heightSizeClass = getWindowSizeClass(screenHeightDp),
            orientation = if (screenWidthDp > screenHeightDp) ScreenOrientation.LANDSCAPE else ScreenOrientation.PORTRAIT
        )
    }
}

/**
 * Función para determinar el window size class basado en el ancho
 */
fun getWindowSizeClass(widthDp: Dp): WindowSizeClass {
    // The lower bounds are inclusive: 599 dp gives COMPACT, 600 dp gives MEDIUM, and 840 dp gives
    // EXPANDED.
    return when {
        widthDp < 600.dp -> WindowSizeClass.COMPACT
        widthDp < 840.dp -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }
}

/**
 * Extension functions para facilitar el uso
 */
fun WindowSizeClass.isCompact(): Boolean = this == WindowSizeClass.COMPACT
fun WindowSizeClass.isMedium(): Boolean = this == WindowSizeClass.MEDIUM
fun WindowSizeClass.isExpanded(): Boolean = this == WindowSizeClass.EXPANDED

/**
 * Función helper para obtener columnas de grid según el tamaño de pantalla
 */
fun WindowSizeClass.getGridColumns(
    compactColumns: Int = 3,
    mediumColumns: Int = 4,
    expandedColumns: Int = 5
): Int {
    // The when is exhaustive over the enum, so a new class fails to compile until it is mapped
    // here.
    return when (this) {
        WindowSizeClass.COMPACT -> compactColumns
        WindowSizeClass.MEDIUM -> mediumColumns
        WindowSizeClass.EXPANDED -> expandedColumns
    }
}

/**
 * Función helper para obtener espaciado adaptativo
 */
fun WindowSizeClass.getSpacing(
    compactSpacing: Dp = 8.dp,
    mediumSpacing: Dp = 12.dp,
    expandedSpacing: Dp = 16.dp
): Dp {
    return when (this) {
        WindowSizeClass.COMPACT -> compactSpacing
        WindowSizeClass.MEDIUM -> mediumSpacing
        WindowSizeClass.EXPANDED -> expandedSpacing
    }
}

/**
 * Función helper para obtener padding adaptativo
 */
fun WindowSizeClass.getPadding(
    compactPadding: Dp = 16.dp,
    mediumPadding: Dp = 24.dp,
    expandedPadding: Dp = 32.dp
): Dp {
    return when (this) {
        WindowSizeClass.COMPACT -> compactPadding
        WindowSizeClass.MEDIUM -> mediumPadding
        WindowSizeClass.EXPANDED -> expandedPadding
    }
}
