/*
 * Declares two Dagger modules for SettingsViewModel. KeyModule contributes the class name into a
 * multibound string set, and BindsModule contributes the view model into a ViewModel map under the
 * identical string key.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
