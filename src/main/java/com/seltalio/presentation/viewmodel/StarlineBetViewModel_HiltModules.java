/*
 * Registers StarlineBetViewModel with Hilt through two Dagger modules. KeyModule puts its class
 * name into a string set, and BindsModule maps that same string to the view model typed as
 * ViewModel.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StarlineBetViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the modules and is never instantiated.
   */
  private StarlineBetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.StarlineBetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.StarlineBetViewModel")
    public abstract ViewModel binds(StarlineBetViewModel vm);
  }
}
