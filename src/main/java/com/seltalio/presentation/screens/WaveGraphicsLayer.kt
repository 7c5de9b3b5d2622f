/*
 * Shifts a graphics layer sideways by the current wave offset.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class WaveGraphicsLayer(
    private val waveOffset: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // Because the state is read inside the layer block, offset changes only redo the layer,
        // not recomposition.
        scope.translationX = waveOffset.value
    }
}
