/*
 * Turns a Preferences flow into a flow of the stored push token, or null.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PushTokenFlowMap(private val upstream: Flow<Preferences>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    // Each collect call subscribes to upstream afresh through a new collector.
    upstream.collect(PushTokenFlowMapCollector(collector))
  }
}
