/*
 * Exposes WinningsViewModel's KeyModule.provide() as a Factory<String>. get() forwards to the
 * static provide(), which null-checks the class-name string, and create() always returns one
 * shared instance.
 */
package com.seltalio.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WinningsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WinningsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method causes an exception here.
    return Preconditions.checkNotNullFromProvides(WinningsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built once, the first time create() touches this holder class.
   */
  private static final class InstanceHolder {
    private static final WinningsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WinningsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
