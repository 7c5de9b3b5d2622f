/*
 * Registers AuthViewModel with Hilt in two places: BindsModule adds it to a ViewModel map under a
 * string key, and KeyModule adds the same string to a set of keys.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  /**
   * Holds only nested modules and is never instantiated.
   */
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the map key in BindsModule; a rename of the class needs both
      // literals updated.
      return "com.seltalio.presentation.viewmodel.AuthViewModel";
    }
  }
}
