/*
 * Reveals the logo in stages that run one after another, because each animateTo suspends until its
 * animation ends: a 400 ms wait, a 300 ms fade to full alpha, then a spring of the scale up to
 * 1.2.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun animateLogo(
    logoAlpha: Animatable<Float, AnimationVector1D>,
    logoScale: Animatable<Float, AnimationVector1D>
) {
    // Delay before logo appears
    delay(400)
    
    // Fade in logo quickly
    logoAlpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 300)
    )
    
    // Scale bounce effect
    logoScale.animateTo(
        targetValue = 1.2f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        )
    )
    // Settles the scale back to 1 from the 1.2 overshoot; medium stiffness makes this return
    // quicker than the low-stiffness rise.
    logoScale.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        )
    )
}
