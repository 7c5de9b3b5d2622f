/*
 * A callback that passes the fixed route "markets" to the supplied navigate function.
 */
package com.seltalio.presentation.screens

class NavigateMarketsAction(private val navigate: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        navigate("markets")
    }
}
