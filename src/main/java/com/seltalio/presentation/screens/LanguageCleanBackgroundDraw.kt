/*
 * Draws a faint decorative backdrop onto a Compose DrawScope: four dashed ring outlines near the
 * corners and one filled circle in the centre. Sizes come from the canvas size or from dp values
 * converted with the scope's density, so the pattern scales with the area it fills.
 */
package com.seltalio.presentation.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.seltalio.presentation.ui.theme.CasinoColors

internal object LanguageCleanBackgroundDraw : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        val width = canvas.size.width
        val height = canvas.size.height
        val accentColor = CasinoColors.accent.copy(alpha = 0.03f)
        val strokeWidth = with(canvas) { 1.5f.dp.toPx() }
        // Dashed rings near the four corners, then one faint circle in the middle
        for (offset in listOf(Offset(width * 0.1f, height * 0.1f), Offset(width * 0.9f, height * 0.1f), Offset(width * 0.1f, height * 0.9f), Offset(width * 0.9f, height * 0.9f))) {
            // Dashes and gaps are each 15 px from phase 0. On a 1000×2000 px canvas the ring
            // centres fall at (100,200), (900,200), (100,1800) and (900,1800).
            canvas.drawCircle(color = accentColor, radius = with(canvas) { 60.dp.toPx() }, center = offset, style = Stroke(width = strokeWidth, pathEffect = PathEffect.dashPathEffect(floatArrayOf(15.0f, 15.0f), 0.0f)))
        }
        // The radius uses only the width, so on a tall canvas this circle stays clear of the top
        // and bottom edges.
        canvas.drawCircle(color = CasinoColors.primary.copy(alpha = 0.015f), radius = width * 0.35f, center = Offset(width * 0.5f, height * 0.5f))
    }
}
