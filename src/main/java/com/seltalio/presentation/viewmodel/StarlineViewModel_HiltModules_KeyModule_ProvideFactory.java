/*
 * Turns StarlineViewModel's KeyModule.provide() into a Factory<String>. Both get() and the static
 * provide() yield the null-checked class name, and create() always returns one shared instance.
 */
package com.seltalio.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StarlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StarlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StarlineViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, on first access through create().
   */
  private static final class InstanceHolder {
    private static final StarlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarlineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
