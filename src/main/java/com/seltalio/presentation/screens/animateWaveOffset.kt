/*
 * Runs the wave offset to 1 at once, with no delay, using an 800 ms fast-out-slow-in tween; the
 * call suspends until the tween completes.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal suspend fun animateWaveOffset(waveOffset: Animatable<Float, AnimationVector1D>) {
    waveOffset.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing)
    )
}
