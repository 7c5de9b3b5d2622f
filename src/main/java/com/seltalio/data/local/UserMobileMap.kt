/*
 * Exposes the stored user mobile value from a Preferences flow as nullable strings.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserMobileMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // A new upstream collection begins with every collect call.
    upstream.collect(UserMobileMapCollector(collector))
  }
}
