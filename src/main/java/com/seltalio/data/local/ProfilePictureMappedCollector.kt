/*
 * Maps each emitted preferences snapshot to its profile picture entry, the same mapping
 * ProfilePictureFlowMappedCollector performs.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Gets the cached profile picture URL.
 */
internal class ProfilePictureMappedCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Null is emitted whenever the entry is missing.
        collector.emit(value[TokenManager.PROFILE_PICTURE_KEY])
    }
}
