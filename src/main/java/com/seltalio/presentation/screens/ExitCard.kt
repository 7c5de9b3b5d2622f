/*
 * Draws the exit prompt as a full-width card with 16 dp padding, and runs an endless animation
 * whose state goes to ExitCardContent, which fills the card body. This class only sets up the
 * animation and the card shell. The animated value, the dialog flag and the context are all passed
 * on to the content object. Because showExitDialog is shared MutableState, any change the content
 * makes to it reaches the caller that created it.
 */
package com.seltalio.presentation.screens

import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ExitCard(
    private val showExitDialog: MutableState<Boolean>,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // rememberInfiniteTransition keeps the transition across recompositions, so the animation
        // is not restarted when the card recomposes. The value rises from 0 to 20 over 1500 ms and
        // falls back again because Reverse mirrors each run, which makes a full round trip take 3
        // seconds.
        val infiniteTransition = rememberInfiniteTransition(label = "exit_anim")
        // The animated state is handed on unread so the card content reads it itself.
        val waveOffset = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 20f,
            animationSpec = infiniteRepeatable(
                animation = tween(1500, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "wave"
        )

        // The transparent container colour means only what the content draws appears as the card's
        // background, clipped by the 28 dp rounded corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            content = ExitCardContent(
                waveOffset = waveOffset,
                showExitDialog = showExitDialog,
                context = context
            )
        )
    }
}
