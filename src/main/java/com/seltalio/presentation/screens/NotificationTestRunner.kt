/*
 * Suspending helper that clears the test result, opens the test dialog, then suspends until the
 * view model's notification refresh returns.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

import com.seltalio.presentation.viewmodel.NotificationViewModel

internal suspend fun runNotificationTest(
    notificationViewModel: NotificationViewModel,
    testResult: MutableState<String?>,
    showTestDialog: MutableState<Boolean>
) {
    testResult.value = null
    showTestDialog.value = true
    notificationViewModel.refreshNotifications()
}
