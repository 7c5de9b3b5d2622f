package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the notification preference, defaulting to enabled when not set.
 */
internal class NotificationPreferenceMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    /**
     * Every upstream snapshot produces one Boolean emission, including repeats of an unchanged
     * value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotificationPreferenceMappedCollector(collector))
    }
}
