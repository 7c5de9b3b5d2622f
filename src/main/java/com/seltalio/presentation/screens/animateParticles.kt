/*
 * Starts particle progress after a 600 ms wait and tweens it to 1 over 800 ms with
 * fast-out-slow-in easing, so it finishes roughly 1400 ms after the call.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun animateParticles(particleProgress: Animatable<Float, AnimationVector1D>) {
    delay(600)
    particleProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
    )
}
