/*
 * Shows a market's results for a chosen date range, grouped by week, from MarketViewModel's chart
 * state. The market id is read once from the current back stack entry. Two remembered dates, today
 * and 30 days earlier by default, form the range and are formatted as yyyy-MM-dd. Data loads once
 * per market id on entry, and again whenever a picker dialog confirms a new date; each dialog is
 * shown only while its flag is true. The body then shows a spinner, an error or empty message, or
 * one card per week listing each day's result.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.viewmodel.MarketViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChartScreen(
    navController: NavController,
    viewModel: MarketViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The id is read once and remembered, so later changes to the back stack entry do not change
    // it. Without a marketId argument it is an empty string, and the load still runs with that
    // value.
    val marketId = remember { navController.currentBackStackEntry?.arguments?.getString("marketId") ?: "" }
    // The pickers give UTC midnights, so dates are formatted in UTC.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    // These are plain MutableState objects rather than delegated vars, so they can be passed as
    // objects to the end-date helpers below.
    val selectedEndDateState = remember { mutableStateOf(Date()) }
    // The default start is 30 days back: 30L * 24 * 60 * 60 * 1000 = 2,592,000,000 ms. That
    // exceeds Int's 2,147,483,647, so the leading L keeps the product in Long arithmetic.
    val selectedStartDateState = remember { mutableStateOf(Date(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000)) }
    val showStartDatePickerState = remember { mutableStateOf(false) }
    val showEndDatePickerState = remember { mutableStateOf(false) }

    // The effect is keyed on marketId, so it runs on first composition and whenever the id
    // changes, not when the dates change. Date changes trigger their own loads from the picker
    // dialogs.
    LaunchedEffect(marketId) {
        viewModel.loadChartData(
            marketId,
            dateFormat.format(selectedStartDateState.value),
            dateFormat.format(selectedEndDateState.value)
        )
    }

    if (showStartDatePickerState.value) {
        // The picker state is created inside the if, so each time the dialog opens it starts from
        // the current start date, not from the last picker selection.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = selectedStartDateState.value.time)
        DatePickerDialog(
            onDismissRequest = { showStartDatePickerState.value = false },
            confirmButton = {
                TextButton(onClick = {
                    datePickerState.selectedDateMillis?.let {
                        // If the dialog is confirmed with nothing selected, selectedDateMillis is
                        // null and the dialog only closes.
                        selectedStartDateState.value = Date(it)
                        // Reloads at once with the new start date and the unchanged end date.
                        viewModel.loadChartData(
                            marketId,
                            dateFormat.format(selectedStartDateState.value),
                            dateFormat.format(selectedEndDateState.value)
                        )
                    }
                    showStartDatePickerState.value = false
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showStartDatePickerState.value = false }) { Text(stringResource(R.string.cancel)) }
            }
        ) { DatePicker(state = datePickerState) }
    }

    // The end-date dialog has the same shape as the start one. Its dismiss and confirm behaviour
    // comes from DismissEndDatePicker and DatePickerConfirmAction, which receive both date states
    // and the visibility flag.
    if (showEndDatePickerState.value) {
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = selectedEndDateState.value.time)
        DatePickerDialog(
            onDismissRequest = DismissEndDatePicker(showEndDatePickerState),
            confirmButton = {
                TextButton(
                    onClick = DatePickerConfirmAction(
                        datePickerState,
                        viewModel,
                        marketId,
                        dateFormat,
                        selectedEndDateState,
                        selectedStartDateState,
                        showEndDatePickerState
                    )
                ) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = DismissEndDatePicker(showEndDatePickerState)) { Text(stringResource(R.string.cancel)) }
            }
        ) { DatePicker(state = datePickerState) }
    }

    // The title shows the loaded market's name and falls back to the generic chart label until
    // chart data arrives.
    Scaffold(
        topBar = {
            ColoredBackTopBar(
                { Text(uiState.chartData?.marketName ?: stringResource(R.string.chart)) },
                { navController.popBackStack() }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // These buttons show the range in the same UTC yyyy-MM-dd form sent to the view
                // model. They only open the dialogs; loading happens on confirm.
                OutlinedButton(onClick = { showStartDatePickerState.value = true }) {
                    Text("From: ${dateFormat.format(selectedStartDateState.value)}")
                }
                OutlinedButton(onClick = { showEndDatePickerState.value = true }) {
                    Text("To: ${dateFormat.format(selectedEndDateState.value)}")
                }
            }
            // A missing chartData counts as an empty week list, so it falls into the message
            // branch.
            val weeks = uiState.chartData?.weeklyData.orEmpty()
            when {
                // Loading is checked first, so stale weeks are hidden during a reload. Otherwise
                // an error, or an empty week list, shows the error text or the fallback message.
                uiState.isLoadingChart -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                uiState.chartError != null || weeks.isEmpty() -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) { Text(uiState.chartError ?: "No chart data available") }
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(weeks) { week ->
                        Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)) {
                            Column(modifier = Modifier.padding(12.dp)) {
                                Text(
                                    "Week ${week.weekNumber}: ${week.weekStart} - ${week.weekEnd}",
                                    fontWeight = FontWeight.Bold
                                )
                                // Each result becomes one row, with day and date on the left and
                                // the display string on the right.
                                week.results.forEach { result ->
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        Text("${result.day} ${result.date}")
                                        Text(result.displayResult)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
