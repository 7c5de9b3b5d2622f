/*
 * Turns a Preferences flow into a flow of the value under TOKEN_KEY, or null.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TokenFlowMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Every collect call starts a new upstream collection.
    upstream.collect(TokenFlowMapCollector(collector))
  }
}
