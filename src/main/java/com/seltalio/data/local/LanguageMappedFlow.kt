/*
 * Wraps a preferences flow so that collecting it yields the language value, subscribing to the
 * upstream afresh on each collect call.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves the current language code.
 */
internal class LanguageMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Suspends until the upstream completes, fails or is cancelled, emitting downstream once
        // per snapshot.
        upstream.collect(LanguageMappedCollector(collector))
    }
}
