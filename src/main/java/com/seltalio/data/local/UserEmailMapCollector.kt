/*
 * Emits the USER_EMAIL_KEY entry once per Preferences snapshot.
 */
package com.seltalio.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserEmailMapCollector(
  private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
  /**
   * Duplicates are not filtered, and a missing key becomes null.
   */
  override suspend fun emit(value: Preferences) {
    downstream.emit(value[TokenManager.USER_EMAIL_KEY])
  }
}
