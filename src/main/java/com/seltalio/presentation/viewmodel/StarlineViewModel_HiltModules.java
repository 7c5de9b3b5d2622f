/*
 * Declares the Hilt modules for StarlineViewModel. KeyModule contributes the class name into a
 * multibound string set, and BindsModule contributes the view model into a ViewModel map under
 * that identical key.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StarlineViewModel_HiltModules {
  private StarlineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.StarlineViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry's value comes from the existing binding for StarlineViewModel, returned
     * unchanged as a ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.StarlineViewModel")
    public abstract ViewModel binds(StarlineViewModel vm);
  }
}
