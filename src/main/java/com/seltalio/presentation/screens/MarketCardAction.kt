/*
 * A shared no-op click action: invoking it does nothing and returns Unit.
 */
package com.seltalio.presentation.screens

internal object MarketCardAction : () -> Unit {
    override fun invoke() = Unit
}
