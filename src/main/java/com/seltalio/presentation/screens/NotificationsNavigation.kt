/*
 * When invoked, navigates by passing the "notifications" route to the injected navigate function.
 */
package com.seltalio.presentation.screens

internal class NotificationsNavigation(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() = navigate("notifications")
}
