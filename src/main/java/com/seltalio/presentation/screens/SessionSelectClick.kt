/*
 * Click handler that passes its fixed session string to onSessionChange each time it is invoked.
 */
package com.seltalio.presentation.screens

internal class SessionSelectClick(
    private val onSessionChange: (String) -> Unit,
    private val session: String
) : Function0<Unit> {
    override fun invoke() {
        onSessionChange(session)
    }
}
