/*
 * Presents a preferences flow as a flow of profile picture values by routing each collection
 * through ProfilePictureFlowMappedCollector.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the stored profile picture URL.
 */
internal class ProfilePictureFlowMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // A new adapter per collect keeps separate collectors independent, with no state shared
        // between them.
        upstream.collect(ProfilePictureFlowMappedCollector(collector))
    }
}
