/*
 * Applies the current buttonScale value to both axes of a graphics layer, so 0.9 shrinks the
 * button evenly to 90%.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ButtonScaleLayer(
    private val buttonScale: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = buttonScale.value
        graphicsLayer.scaleY = buttonScale.value
    }
}
