package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the stored language preference code.
 * Emits the raw language code, defaulting to "English" when not set.
 */
internal class LanguageFlowMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    /**
     * Collecting this flow subscribes to the upstream anew, so every collector sees every later
     * Preferences change.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LanguageFlowMappedCollector(collector))
    }
}
