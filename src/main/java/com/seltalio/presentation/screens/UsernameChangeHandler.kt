/*
 * Adapts a MutableState into a text-change callback that stores each username as given, without
 * trimming or validation.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

/**
 * Username change handler
 */
internal class UsernameChangeHandler(
    private val usernameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(username: String) {
        usernameState.value = username
    }
}
