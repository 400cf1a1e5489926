/*
 * Registers AdvertisementViewModel with Hilt's view-model lookup. BindsModule adds the view model
 * to a map keyed by its class, and KeyModule adds the same class key to a separate key-set map.
 * The view-model factory uses these two maps together to find and construct it.
 */
package com.fenrevia.zeitonline.advertisement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdvertisementViewModel_HiltModules {
  private AdvertisementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic; the map entry hands back whatever Dagger builds for
     * AdvertisementViewModel, typed as the base ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdvertisementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdvertisementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this class key marks the view model for Hilt; the true value is a
     * placeholder the map needs.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdvertisementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
