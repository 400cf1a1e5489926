/*
 * Registers DownloadSettingsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the concrete view model into the map of ViewModel bindings keyed by its class.
 * KeyModule adds the same class key to the key set, which tells Hilt that the class can be
 * injected.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DownloadSettingsViewModel_HiltModules {
  private DownloadSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DownloadSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DownloadSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DownloadSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
