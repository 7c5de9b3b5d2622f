/*
 * Shows the wallet transaction history as a passbook. WalletViewModel's transactions, loading flag
 * and error are collected separately, and the data loads once on entry. Each transaction becomes a
 * PassbookEntry with a parsed timestamp before display. The two top-level helpers turn createdAt
 * into epoch millis and turn epoch millis back into display text.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.WalletViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** createdAt is an ISO time (UTC) or epoch millis; 0 when neither. */
internal fun transactionTime(createdAt: String): Long = createdAt.toLongOrNull() ?: runCatching {
    // A plain number is taken as epoch millis first, so "12345" gives 12345; otherwise the text is
    // parsed as UTC. parse may stop before the end of the text, so trailing fractional seconds or
    // a zone suffix do not make it fail. Any failure, including a null from parse, gives 0.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .parse(createdAt)!!.time
}.getOrDefault(0L)

/**
 * A non-positive time, including the 0 from a failed parse, shows as an empty line; other times
 * use the device locale and zone with a 12-hour clock.
 */
internal fun formatTransactionTime(timestamp: Long): String =
    if (timestamp <= 0L) "" else SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(timestamp))

@Composable
fun PassbookScreen(navController: NavController, viewModel: WalletViewModel = hiltViewModel()) {
    val transactions by viewModel.transactions.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.loadWalletData() }
    // An empty description falls back to transactionType.
    val entries = transactions.map {
        PassbookEntry(
            id = it.id,
            type = it.type,
            amount = it.amount,
            description = it.description.ifEmpty { it.transactionType },
            balance = it.balance,
            timestamp = transactionTime(it.createdAt),
            status = it.status
        )
    }

    Scaffold(topBar = { BackTopBar(stringResource(R.string.passbook), PopBackStackAction(navController)) }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // These items are independent: while reloading, the spinner shows above the old rows,
            // and the empty message waits until loading ends.
            if (isLoading) item { CircularProgressIndicator() }
            error?.let { item { Text(it, color = CasinoColors.error) } }
            if (!isLoading && entries.isEmpty()) item { Text("No transactions yet", color = Color.Gray) }
            // There is no key, so rows are tracked by their position.
            items(entries) { PassbookRow(it) }
        }
    }
}

@Composable
private fun PassbookRow(entry: PassbookEntry) {
    // Only a type of exactly "credit" counts as a credit; any other value, including "Credit", is
    // shown with a minus sign in the error color.
    val credit = entry.type == "credit"
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(12.dp)) {
            Column(Modifier.weight(1f)) {
                Text(entry.description, fontWeight = FontWeight.Bold)
                Text(formatTransactionTime(entry.timestamp), color = Color.Gray, fontSize = 12.sp)
                Text(entry.status, color = Color.Gray, fontSize = 12.sp)
            }
            Column {
                Text(
                    (if (credit) "+" else "-") + rupeeText(entry.amount),
                    color = if (credit) CasinoColors.success else CasinoColors.error,
                    fontWeight = FontWeight.Bold
                )
                Text("Balance: " + rupeeText(entry.balance), color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}
