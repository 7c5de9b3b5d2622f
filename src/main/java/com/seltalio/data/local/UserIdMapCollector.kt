/*
 * Sends downstream the USER_ID_KEY entry of each Preferences snapshot.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserIdMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * Emits null when absent, and emits again even if unchanged.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.USER_ID_KEY])
  }
}
