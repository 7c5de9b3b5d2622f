/*
 * Fades the glow in by waiting 200 ms and then tweening alpha to 1 over 400 ms, so the call
 * returns about 600 ms after it starts.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun animateGlowAlpha(glowAlpha: Animatable<Float, AnimationVector1D>) {
    delay(200)
    glowAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing)
    )
}
