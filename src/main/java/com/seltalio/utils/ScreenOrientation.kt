/*
 * Two-value enum naming portrait or landscape screen orientation.
 */
package com.seltalio.utils

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
