/*
 * Shared no-op callback for a notice card whose action does nothing.
 */
package com.seltalio.presentation.screens

internal object InformationNoticeCardEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
