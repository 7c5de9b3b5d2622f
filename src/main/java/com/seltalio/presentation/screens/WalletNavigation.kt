/*
 * When invoked, navigates by passing the "wallet" route to the injected navigate function.
 */
package com.seltalio.presentation.screens

internal class WalletNavigation(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() = navigate("wallet")
}
