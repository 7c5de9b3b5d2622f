/*
 * Narrows each preferences snapshot to the stored profile picture entry and passes it straight to
 * the downstream collector.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the stored profile picture URL.
 */
internal class ProfilePictureFlowMappedCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key yields null rather than any default value.
        collector.emit(value[TokenManager.PROFILE_PICTURE_KEY])
    }
}
