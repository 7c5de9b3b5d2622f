/*
 * Exposes the stored user id from a Preferences flow as nullable strings.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserIdMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Each collect opens a separate upstream collection with a new collector.
    upstream.collect(UserIdMapCollector(collector))
  }
}
