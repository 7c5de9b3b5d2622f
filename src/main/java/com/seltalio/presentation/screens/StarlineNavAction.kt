/*
 * Navigation callback that hands the fixed starline route to the supplied navigate function.
 */
package com.seltalio.presentation.screens

internal class StarlineNavAction(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigate("starline")
    }
}
