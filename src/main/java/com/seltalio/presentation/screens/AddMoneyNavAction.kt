/*
 * Navigation callback that hands the fixed add-money route to the supplied navigate function.
 */
package com.seltalio.presentation.screens

internal class AddMoneyNavAction(
    private val navigate: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigate("add-money")
    }
}
