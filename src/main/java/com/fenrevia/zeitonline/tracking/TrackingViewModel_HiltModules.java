/*
 * Registers TrackingViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts it into the ViewModel map keyed by its class. KeyModule adds the same key to
 * the set that Hilt checks before building it.
 */
package com.fenrevia.zeitonline.tracking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrackingViewModel_HiltModules {
  private TrackingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrackingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrackingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrackingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
