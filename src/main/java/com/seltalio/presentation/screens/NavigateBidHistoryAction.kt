/*
 * A callback that passes the fixed route "bid-history" to the supplied navigate function.
 */
package com.seltalio.presentation.screens

class NavigateBidHistoryAction(private val navigate: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        navigate("bid-history")
    }
}
