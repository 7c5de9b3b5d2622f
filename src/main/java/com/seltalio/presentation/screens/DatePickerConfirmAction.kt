/*
 * Confirms an end-date pick as a callable object: a selected date becomes the new end date, the
 * chart reloads from start to end using the shared formatter, and the picker closes.
 */
package com.seltalio.presentation.screens

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import com.seltalio.presentation.viewmodel.MarketViewModel
import java.text.SimpleDateFormat
import java.util.Date

// Stores the picked end date, reloads the chart for the selected range and closes the picker.
@OptIn(ExperimentalMaterial3Api::class)
internal class DatePickerConfirmAction(
    private val datePickerState: DatePickerState,
    private val viewModel: MarketViewModel,
    private val marketId: String,
    private val dateFormat: SimpleDateFormat,
    private val selectedEndDateState: MutableState<Date>,
    private val selectedStartDateState: MutableState<Date>,
    private val showEndDatePickerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // With no selection, the end date and chart stay as they were, but the picker still
        // closes.
        datePickerState.selectedDateMillis?.let { selectedDateMillis ->
            selectedEndDateState.value = Date(selectedDateMillis)
            // The end date is written first, so the second formatted argument reads the new value.
            viewModel.loadChartData(
                marketId,
                dateFormat.format(selectedStartDateState.value),
                dateFormat.format(selectedEndDateState.value),
            )
        }
        showEndDatePickerState.value = false
    }
}
