/*
 * Holds a window's width and height in dp, with a size class for each and its orientation.
 */
package com.seltalio.utils

import androidx.compose.ui.unit.Dp

data class WindowSize(
    val widthDp: Dp,
    val heightDp: Dp,
    val widthSizeClass: WindowSizeClass,
    val heightSizeClass: WindowSizeClass,
    val orientation: ScreenOrientation
)
