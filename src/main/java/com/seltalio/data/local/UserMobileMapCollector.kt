/*
 * Emits the USER_MOBILE_KEY entry for each incoming Preferences snapshot.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserMobileMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * When the key is missing, null is emitted instead of skipping.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.USER_MOBILE_KEY])
  }
}
