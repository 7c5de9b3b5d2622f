/*
 * Suspending routine that flags a push test as running, opens its dialog, awaits push token
 * registration from the repository, then writes a success or error message to shared Compose
 * state.
 */
package com.seltalio.presentation.screens

import androidx.compose.runtime.MutableState

import com.seltalio.data.repository.PushNotificationRepository

internal suspend fun runPushTest(
    repository: PushNotificationRepository,
    isPushTesting: MutableState<Boolean>,
    pushTestResult: MutableState<String?>,
    showPushTestDialog: MutableState<Boolean>
) {
    isPushTesting.value = true
    pushTestResult.value = null
    showPushTestDialog.value = true
    val result = repository.registerPushToken()
    isPushTesting.value = false
    // A failure whose exception has no message renders as "Error: null", because the template
    // prints the null.
    pushTestResult.value = if (result.isSuccess) {
        "✅ Success: ${result.getOrNull()}"
    } else {
        "❌ Error: ${result.exceptionOrNull()?.message}"
    }
}
