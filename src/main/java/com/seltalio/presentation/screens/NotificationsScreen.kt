/*
 * Shows the user's notifications from NotificationViewModel's uiState, with mark-as-read and
 * delete on each item and a mark-all action in the top bar. Each action calls the view model, and
 * the screen redraws from the new uiState; the back arrow pops the back stack. The loading, error
 * and empty states replace the list only while it has no items.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.data.model.Notification
import com.seltalio.presentation.ui.theme.CasinoColors
import com.seltalio.presentation.viewmodel.NotificationViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    navController: NavController,
    viewModel: NotificationViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so updates stop while the screen is below the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.notifications)) },
                navigationIcon = {
                    IconButton(onClick = PopBackStackAction(navController)) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                actions = {
                    if (uiState.unreadCount > 0) {
                        // The mark-all action appears only while unreadCount is above zero.
                        TextButton(onClick = { viewModel.markAllAsRead() }) { Text("Mark all read") }
                    }
                }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Order matters here: the spinner or the full-screen error is shown only while the
            // list is empty, so once notifications exist, a reload or an error never hides them.
            when {
                uiState.isLoading && uiState.notifications.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                uiState.error != null && uiState.notifications.isEmpty() -> Column(
                    Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(uiState.error ?: "", color = CasinoColors.error)
                    // clearError runs before refreshNotifications, so an error that the refresh
                    // records is not wiped afterwards by this click.
                    Button(onClick = { viewModel.clearError(); viewModel.refreshNotifications() }) {
                        Text(stringResource(R.string.retry))
                    }
                }
                // This branch is reached with no items, not loading and no error.
                uiState.notifications.isEmpty() -> Text("No notifications", Modifier.align(Alignment.Center))
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // While items are on screen, an error is shown as the first row above them
                    // instead of replacing the list.
                    uiState.error?.let { item { Text(it, color = CasinoColors.error) } }
                    // Keyed by id so each card keeps its state when others are deleted or re-read;
                    // ids must be unique, or LazyColumn throws.
                    items(uiState.notifications, key = { it.id }) { notification ->
                        NotificationCard(
                            notification = notification,
                            onMarkRead = { viewModel.markAsRead(notification.id) },
                            onDelete = { viewModel.deleteNotification(notification.id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Read and unread cards differ in three ways: the background (surfaceVariant or teal), the title
 * weight, and whether the Mark as read button is shown. Delete is offered on every card.
 */
@Composable
private fun NotificationCard(notification: Notification, onMarkRead: () -> Unit, onDelete: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (notification.isRead) MaterialTheme.colorScheme.surfaceVariant else CasinoColors.accentLightTeal
        )
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    notification.title,
                    fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
                )
                Text(notification.message, style = MaterialTheme.typography.bodyMedium)
                // take(10) keeps the first ten characters, which is the date part of an ISO
                // timestamp; a shorter string is shown whole.
                Text(notification.createdAt.take(10), style = MaterialTheme.typography.bodySmall)
                if (!notification.isRead) {
                    TextButton(onClick = onMarkRead) { Text("Mark as read") }
                }
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete")
            }
        }
    }
}
