/*
 * Emits one lazy list row per transaction, each drawn by TransactionItem in list order.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.seltalio.data.model.Transaction

internal fun LazyListScope.transactionListContent(filteredTransactions: List<Transaction>) {
    // No key is passed, so rows are identified by position alone.
    items(
        count = filteredTransactions.size
    ) { idx ->
        TransactionItem(transaction = filteredTransactions[idx])
    }
}
