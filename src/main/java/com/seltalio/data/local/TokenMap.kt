/*
 * Exposes the TOKEN_KEY entry of a Preferences flow as a nullable string flow.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TokenMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Upstream is collected anew on each collect call.
    upstream.collect(TokenMapCollector(collector))
  }
}
