/*
 * Reveals text after an 800 ms wait: alpha tweens to 1 over 500 ms, and only then does the offset
 * spring toward 0, since each animateTo suspends until it finishes.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * The caller sets the starting offset; the spring fixes only the end point at 0.
 */
internal suspend fun animateText(
    textAlpha: Animatable<Float, AnimationVector1D>,
    textOffset: Animatable<Float, AnimationVector1D>
) {
    // Delay before text appears
    delay(800)
    
    // Fade in text
    textAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500)
    )
    
    // Slide up text
    textOffset.animateTo(
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        )
    )
}
