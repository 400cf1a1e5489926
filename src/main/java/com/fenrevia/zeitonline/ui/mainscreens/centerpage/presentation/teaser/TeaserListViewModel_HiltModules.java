/*
 * Registers TeaserListViewModel with Hilt's view-model support through two Dagger modules.
 * BindsModule puts the instance into the view-model map under its class key. KeyModule adds the
 * same class key with the value true to the key set, which marks the view model as available for
 * Hilt injection.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeaserListViewModel_HiltModules {
  private TeaserListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TeaserListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TeaserListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TeaserListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
