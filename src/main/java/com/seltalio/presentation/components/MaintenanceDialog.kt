/*
 * Shows the maintenance title, message and optional end time from MaintenanceData, using fixed
 * English text when the server leaves the title or message null. With an empty confirmButton and
 * the NoOpAction dismiss handler, the user has no way to close it, so the dialog stays until the
 * caller stops composing it.
 */
package com.seltalio.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.seltalio.data.model.MaintenanceData
import com.seltalio.presentation.screens.NoOpAction

/**
 * Blocks the app while maintenance is on: no buttons, and back or outside taps do not close it.
 */
@Composable
fun MaintenanceDialog(maintenanceData: MaintenanceData) {
    AlertDialog(
        onDismissRequest = NoOpAction,
        confirmButton = {},
        title = { Text(maintenanceData.title ?: "Under Maintenance", fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(maintenanceData.message ?: "The app is under maintenance. Please try again later.")
                // The end time is shown exactly as received, without any parsing.
                maintenanceData.estimatedEndTime?.let { Text("Estimated end: $it") }
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}
