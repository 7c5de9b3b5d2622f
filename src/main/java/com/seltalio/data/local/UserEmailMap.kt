/*
 * Exposes the stored user email from a Preferences flow as nullable strings.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserEmailMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Every collect call starts its own upstream subscription.
    upstream.collect(UserEmailMapCollector(collector))
  }
}
