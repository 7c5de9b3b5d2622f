/*
 * Offers two diagnostic buttons, one for push registration and one for notifications, and reports
 * each outcome in a dialog. The push test hands SettingsViewModel's pushNotificationRepository and
 * three state holders to runPushTest; its dialog shows a spinner while isPushTesting is true and
 * the stored result text after that. The notification test hands NotificationViewModel and its own
 * result and dialog holders to runNotificationTest. The effect below then fills in the result from
 * the view model's state once loading stops.
 */
package com.seltalio.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.seltalio.R
import com.seltalio.presentation.viewmodel.NotificationViewModel
import com.seltalio.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    notificationViewModel: NotificationViewModel = hiltViewModel()
) {
    // The scope is cancelled with this composition, so a test still running when the screen is
    // left is cancelled too.
    val scope = rememberCoroutineScope()
    // These are held in remember, so results and dialog flags reset when the screen is entered
    // again. They are passed as MutableState so the test helpers can write them directly.
    val isPushTesting = remember { mutableStateOf(false) }
    val pushTestResult = remember { mutableStateOf<String?>(null) }
    val showPushTestDialog = remember { mutableStateOf(false) }
    val testResult = remember { mutableStateOf<String?>(null) }
    val showTestDialog = remember { mutableStateOf(false) }
    val notificationState by notificationViewModel.uiState.collectAsStateWithLifecycle()

    // The notification test's result is written once the refresh it started has finished.
    LaunchedEffect(showTestDialog.value, notificationState.isLoading) {
        // This reads the flow's current value rather than the collected snapshot.
        // notificationState serves here only as an effect key, so the effect reruns on each
        // loading change.
        val state = notificationViewModel.uiState.value
        if (showTestDialog.value && !state.isLoading) {
            // An error takes priority over counts. Without one, 12 notifications and 3 unread give
            // "✅ 12 notifications, 3 unread".
            testResult.value = state.error?.let { "❌ Error: $it" }
                ?: "✅ ${state.notifications.size} notifications, ${state.unreadCount} unread"
        }
    }

    Scaffold(
        topBar = { BackTopBar(stringResource(R.string.settings), PopBackStackAction(navController)) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Disabled while isPushTesting is true, so a second push test cannot start over a
            // running one; the notification button has no such guard.
            Button(
                onClick = {
                    scope.launch {
                        runPushTest(settingsViewModel.pushNotificationRepository, isPushTesting, pushTestResult, showPushTestDialog)
                    }
                },
                enabled = !isPushTesting.value,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Test Push Registration") }
            Button(
                onClick = { scope.launch { runNotificationTest(notificationViewModel, testResult, showTestDialog) } },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Test Notifications") }
        }
    }

    if (showPushTestDialog.value) {
        AlertDialog(
            onDismissRequest = DismissPushTestDialogAction(showPushTestDialog),
            title = { Text("Push Registration") },
            text = {
                if (isPushTesting.value) CircularProgressIndicator() else Text(pushTestResult.value ?: "")
            },
            confirmButton = {
                TextButton(onClick = DismissPushTestDialogAction(showPushTestDialog)) { Text(stringResource(R.string.ok)) }
            }
        )
    }

    if (showTestDialog.value) {
        // A null result keeps the spinner showing. View Notifications goes through
        // OpenNotificationsAction with the nav controller and the dialog flag.
        AlertDialog(
            onDismissRequest = DismissTestDialogAction(showTestDialog),
            title = { Text(stringResource(R.string.notifications)) },
            text = {
                val result = testResult.value
                if (result == null) CircularProgressIndicator() else Text(result)
            },
            confirmButton = {
                TextButton(onClick = OpenNotificationsAction(navController, showTestDialog)) { Text("View Notifications") }
            },
            dismissButton = {
                TextButton(onClick = DismissTestDialogAction(showTestDialog)) { Text(stringResource(R.string.ok)) }
            }
        )
    }
}
