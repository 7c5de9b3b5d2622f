/*
 * Makes ProfileViewModel reachable through Hilt's view model lookup. KeyModule adds the fully
 * qualified class name to a string set, and BindsModule maps that same string to the view model
 * typed as ViewModel.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.ProfileViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is whatever binding Dagger already has for ProfileViewModel, handed back
     * unchanged as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }
}
