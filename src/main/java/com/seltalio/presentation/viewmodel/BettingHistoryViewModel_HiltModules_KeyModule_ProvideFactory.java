/*
 * Wraps KeyModule.provide() for BettingHistoryViewModel as a Factory<String>. Both get() and the
 * static provide() return the key, and a null value is rejected.
 */
package com.seltalio.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BettingHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized only when create() first touches it, and the JVM guarantees this happens once and
   * is thread-safe.
   */
  private static final class InstanceHolder {
    private static final BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BettingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
