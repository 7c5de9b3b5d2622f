package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.seltalio.R
import com.seltalio.data.model.Transaction
import com.seltalio.presentation.navigation.Screen
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.WalletViewModel

/**
 * Locale.US fixes a dot separator and exactly two decimals with no grouping, whatever the device
 * locale. For example, 1234.5 gives "₹1234.50".
 */
internal fun rupeeText(value: Double) = "₹" + String.format(java.util.Locale.US, "%.2f", value)

@Composable
fun WalletScreen(onNavigate: (String) -> Unit, viewModel: WalletViewModel = hiltViewModel()) {
    val balance by viewModel.walletBalance.collectAsStateWithLifecycle()
    val transactions by viewModel.transactions.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // "all" matches everything. The other keys must equal Transaction.type exactly, so a
    // differently spelled type shows only under All.
    var filter by remember { mutableStateOf("all") }
    // Loads once each time the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.loadWalletData() }
    val filteredTransactions = if (filter == "all") transactions else transactions.filter { it.type == filter }

    Scaffold(topBar = { BackTopBar("Wallet", null) }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Card(colors = CardDefaults.cardColors(containerColor = CasinoColors.primary), modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.wallet_balance), color = Color.White)
                        Text(rupeeText(balance), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { onNavigate(Screen.AddMoney.route) }) { Text(stringResource(R.string.add_money)) }
                            Button(onClick = { onNavigate(Screen.Withdraw.route) }) { Text(stringResource(R.string.withdraw)) }
                        }
                    }
                }
            }
            item {
                Text(stringResource(R.string.transaction_history), fontWeight = FontWeight.Bold, fontSize = 18.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("all" to "All", "credit" to "Credit", "debit" to "Debit").forEach { (key, label) ->
                        FilterChip(selected = filter == key, onClick = { filter = key }, label = { Text(label) })
                    }
                }
            }
            // The spinner, error and empty text are separate items, so an error can appear
            // together with the empty message once loading ends.
            if (isLoading) item { CircularProgressIndicator() }
            error?.let { item { Text(it, color = CasinoColors.error) } }
            // The empty text waits until loading ends, so it does not flash before data arrives.
            if (!isLoading && filteredTransactions.isEmpty()) item { Text("No transactions yet", color = Color.Gray) }
            transactionListContent(filteredTransactions)
        }
    }
}

@Composable
internal fun TransactionItem(transaction: Transaction) {
    // Any type other than exactly "credit" is shown as a debit, in red with a minus sign.
    val credit = transaction.type == "credit"
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // An empty description falls back to transactionType.
                Text(transaction.description.ifEmpty { transaction.transactionType }, fontWeight = FontWeight.Bold)
                Text(formatTransactionTime(transactionTime(transaction.createdAt)), color = Color.Gray, fontSize = 12.sp)
                Text(transaction.status, color = Color.Gray, fontSize = 12.sp)
            }
            Text(
                (if (credit) "+" else "-") + rupeeText(transaction.amount),
                color = if (credit) CasinoColors.success else CasinoColors.error,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
