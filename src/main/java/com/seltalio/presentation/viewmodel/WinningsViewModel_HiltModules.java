/*
 * Registers WinningsViewModel with Hilt through two Dagger modules. KeyModule puts the class name
 * into a string set, and BindsModule maps that same string to the view model typed as ViewModel.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WinningsViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the modules and is never instantiated.
   */
  private WinningsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.WinningsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.WinningsViewModel")
    public abstract ViewModel binds(WinningsViewModel vm);
  }
}
