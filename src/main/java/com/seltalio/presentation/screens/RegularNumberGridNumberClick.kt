package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

// Picks the number into the search query and closes the dropdown
internal class RegularNumberGridNumberClick(
    private val number: String,
    private val searchQueryState: MutableState<String>,
    private val showDropdownState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Replaces whatever was typed with the exact picked number.
        searchQueryState.value = number
        // Closing after the query is set leaves the dropdown hidden once a number is chosen.
        showDropdownState.value = false
    }
}
