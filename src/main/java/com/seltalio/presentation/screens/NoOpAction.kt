/*
 * A callback that does nothing, usable wherever a no-argument action is required.
 */
package com.seltalio.presentation.screens

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
