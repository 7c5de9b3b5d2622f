/*
 * Click handler for a grid row: it copies the row's number into searchQuery, then closes the
 * dropdown by setting showDropdown to false.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class NumberGridItemClick(
    private val number: String,
    private val searchQuery: MutableState<String>,
    private val showDropdown: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        searchQuery.value = number
        showDropdown.value = false
    }
}
