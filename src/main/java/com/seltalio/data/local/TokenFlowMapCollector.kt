/*
 * Maps each incoming Preferences snapshot to its TOKEN_KEY entry.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class TokenFlowMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * Emits null when the key is missing, and repeats unchanged values.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.TOKEN_KEY])
  }
}
