/*
 * Forwards each preferences snapshot downstream as just the language entry, with no default
 * substituted.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retrieves the current language code.
 */
internal class LanguageMappedCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits null whenever the key was never written, so collectors must handle an absent
        // language.
        collector.emit(value[TokenManager.LANGUAGE_KEY])
    }
}
