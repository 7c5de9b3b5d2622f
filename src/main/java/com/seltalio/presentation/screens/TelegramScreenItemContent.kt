/*
 * Renders one lazy-list row with an entrance animation. Its visibility flag starts false and is
 * handed to a TelegramScreenItemEffect, which runs once when the item enters composition. The row
 * fades in from zero alpha while sliding in from ItemSlideOffset, both over 600 ms.
 */
package com.seltalio.presentation.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Item content for Telegram screen list.
 */
internal class TelegramScreenItemContent(
    private val items: List<Any>,
    private val column: androidx.compose.foundation.layout.ColumnScope,
    private val context: android.content.Context
) {
    @Suppress("UnusedPrivateProperty", "LongMethod")
    @Composable
    operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke(index: Int) {
        // Each entry of items must itself be a List, or this cast fails; element types are not
        // checked here.
        val rowItems = items[index] as List<TelegramMediaCardData?>

        val isVisible = remember { mutableStateOf(value = false) }
        // Keyed on index, so a new effect is built only when the index changes.
        val effect = remember(index) { TelegramScreenItemEffect(index, isVisible) }
        // The Unit key runs the effect once per entry into composition; later index changes do not
        // restart it.
        LaunchedEffect(Unit) {
            effect()
        }

        column.AnimatedVisibility(
            visible = isVisible.value,
            enter = androidx.compose.animation.fadeIn(
                animationSpec = tween(durationMillis = 600),
                initialAlpha = 0f
            ) + androidx.compose.animation.slideInVertically(
                animationSpec = tween(
                    durationMillis = 600,
                    easing = androidx.compose.animation.core.FastOutSlowInEasing
                ),
                initialOffsetY = { ItemSlideOffset }
            )
        ) {
            ItemRowContent(rowItems, context)
        }
    }
}
