/*
 * Emits the TOKEN_KEY entry once for every Preferences snapshot received.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class TokenMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * A missing entry is forwarded as null rather than skipped.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.TOKEN_KEY])
  }
}
