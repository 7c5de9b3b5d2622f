/*
 * Registers SliderMenuViewModel with Hilt. KeyModule adds its class name to a set of strings, and
 * BindsModule places the view model in a ViewModel map under that same class name string.
 */
package com.seltalio.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SliderMenuViewModel_HiltModules {
  private SliderMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.seltalio.presentation.viewmodel.SliderMenuViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter type decides which binding fills the map entry; the method needs no body.
     */
    @Binds
    @IntoMap
    @StringKey("com.seltalio.presentation.viewmodel.SliderMenuViewModel")
    public abstract ViewModel binds(SliderMenuViewModel vm);
  }
}
