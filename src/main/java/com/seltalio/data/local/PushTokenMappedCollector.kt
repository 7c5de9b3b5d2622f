/*
 * Extracts the push token entry from every preferences snapshot and emits it, one downstream value
 * per upstream value.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves the notification/push registration token.
 */
internal class PushTokenMappedCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // No default is applied, so an unset token reaches collectors as null.
        collector.emit(value[TokenManager.PUSH_TOKEN_KEY])
    }
}
