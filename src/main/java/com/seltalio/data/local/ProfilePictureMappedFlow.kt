/*
 * Adapts a preferences flow into profile picture values, with collection staying cold and
 * ProfilePictureMappedCollector doing the per-item work.
 */
package com.seltalio.data.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Gets the cached profile picture URL.
 */
internal class ProfilePictureMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Exceptions from the upstream or the downstream propagate out of this call unchanged.
        upstream.collect(ProfilePictureMappedCollector(collector))
    }
}
