/*
 * Exposes SliderMenuViewModel's KeyModule.provide() as a Factory<String>. get() and the static
 * provide() both return the null-checked class name, and create() always returns one shared
 * instance.
 */
package com.seltalio.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing on a null from the module method.
    return Preconditions.checkNotNullFromProvides(SliderMenuViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: INSTANCE is built on the first create() call, and JVM class initialisation makes
   * that happen once.
   */
  private static final class InstanceHolder {
    private static final SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SliderMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
