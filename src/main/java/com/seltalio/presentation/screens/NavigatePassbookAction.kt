/*
 * A callback that passes the fixed route "passbook" to the supplied navigate function.
 */
package com.seltalio.presentation.screens

class NavigatePassbookAction(private val navigate: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        navigate("passbook")
    }
}
