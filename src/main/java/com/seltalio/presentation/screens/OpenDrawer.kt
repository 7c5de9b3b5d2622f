/*
 * Opens the drawer when invoked, from a plain callback.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenDrawer(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        // open() suspends while the drawer animates, so it runs in a launched coroutine.
        scope.launch { drawerState.open() }
    }
}
