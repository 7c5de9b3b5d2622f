package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the notification preference, defaulting to enabled when not set.
 */
internal class NotificationPreferenceMappedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An unset key reads as true, so notifications count as enabled until explicitly stored
        // false.
        collector.emit(value[TokenManager.NOTIFICATIONS_KEY] ?: true)
    }
}
