/*
 * Forwards one value for each Preferences snapshot: the entry under PUSH_TOKEN_KEY.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class PushTokenFlowMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * An absent key gives null, which is still emitted downstream.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.PUSH_TOKEN_KEY])
  }
}
