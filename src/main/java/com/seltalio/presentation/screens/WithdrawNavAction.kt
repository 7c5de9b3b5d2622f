/*
 * Navigation callback that hands the fixed withdraw route to the supplied navigate function.
 */
package com.seltalio.presentation.screens

internal class WithdrawNavAction(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigate("withdraw")
    }
}
