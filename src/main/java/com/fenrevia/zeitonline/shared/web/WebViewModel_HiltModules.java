/*
 * Registers WebViewModel with Hilt's ViewModel support through two Dagger modules. BindsModule
 * adds WebViewModel to the ViewModel map keyed by its class. KeyModule adds the same class key to
 * the key set that Hilt checks to know this ViewModel can be built.
 */
package com.fenrevia.zeitonline.shared.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
