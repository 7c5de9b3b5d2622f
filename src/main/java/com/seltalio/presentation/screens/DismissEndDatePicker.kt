/*
 * Closes the end-date picker without changing any stored date or reloading the chart.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

internal class DismissEndDatePicker(
    private val showEndDatePickerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showEndDatePickerState.value = false
    }
}
