/*
 * Wraps StarlineBetViewModel's KeyModule.provide() as a Factory<String>. get() forwards to the
 * static provide(), which null-checks the module's class-name string, and create() always returns
 * a single shared instance.
 */
package com.seltalio.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarlineBetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StarlineBetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here.
    return Preconditions.checkNotNullFromProvides(StarlineBetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazily built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final StarlineBetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarlineBetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
