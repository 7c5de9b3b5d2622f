/*
 * Paints a faint decorative backdrop on a Canvas sized by the caller's modifier. Layers are drawn
 * in order, each later one over the earlier: twenty-one diagonal stripes, four dashed rings near
 * the corners, then a filled disc at the center. All of them use one teal at very low alpha, so
 * they only tint what lies behind.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun TelegramModernBackground(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        
        // Base teal color for the pattern
        val patternColor = Color(0xFF128B7E).copy(alpha = 0.03f)
        
        // Converted once so every stroke in every layer shares one pixel width.
        val strokeWidth = 2.dp.toPx()

        // Draw diagonal striped pattern
        for (i in 0..20) {
            // Start points step by width/10 from -width to +width, so with width 1000, i=0 starts
            // at -1000 and i=20 at 1000.
            val startX = i * width / 10 - width
            val path = Path().apply {
                moveTo(startX, 0f)
                lineTo(startX + height * 1.5f, height)
            }
            drawPath(
                path = path,
                color = patternColor,
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Round
                )
            )
        }
        
        // Draw subtle circles in the corners as decorative elements
        val circlePositions = listOf(
            Offset(width * 0.1f, height * 0.15f),
            Offset(width * 0.9f, height * 0.15f),
            Offset(width * 0.1f, height * 0.85f),
            Offset(width * 0.9f, height * 0.85f)
        )
        
        // Radius is 40dp plus index*10 raw pixels, so index 3 gets 30 extra pixels. The dash
        // pattern draws 12 pixels and then skips 12.
        circlePositions.forEachIndexed { index, position ->
            val radius = 40.dp.toPx() + (index * 10) // Slightly different sizes
            drawCircle(
                color = patternColor,
                radius = radius,
                center = position,
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 12f), 0f)
                )
            )
        }
        
        // Add a subtle center highlight
        val centerRadius = width * 0.4f
        // No style is given, so this disc is filled rather than stroked, and its radius is 40% of
        // the width.
        drawCircle(
            color = Color(0xFF128B7E).copy(alpha = 0.015f),
            radius = centerRadius,
            center = Offset(width * 0.5f, height * 0.5f)
        )
    }
}
