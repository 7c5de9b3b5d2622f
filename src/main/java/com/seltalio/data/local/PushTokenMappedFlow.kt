/*
 * Turns a preferences flow into a flow of push token values, with PushTokenMappedCollector doing
 * the per-snapshot lookup.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves the notification/push registration token.
 */
internal class PushTokenMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Returns only when the upstream completes, fails or is cancelled.
        upstream.collect(PushTokenMappedCollector(collector))
    }
}
