package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the stored language preference code.
 * Emits the raw language code, defaulting to "English" when not set.
 */
internal class LanguageFlowMappedCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key yields "English", so this flow never emits null despite its nullable type.
        val languageCode = value[TokenManager.LANGUAGE_KEY] ?: "English"
        collector.emit(languageCode)
    }
}
