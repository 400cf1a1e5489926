/*
 * Registers DownloadedAudiosViewModel with Hilt through two Dagger modules. One binds it into the
 * ViewModel map under its class key, and the other adds that class key to the key set.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DownloadedAudiosViewModel_HiltModules {
  private DownloadedAudiosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DownloadedAudiosViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DownloadedAudiosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DownloadedAudiosViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true; the class key is what the key set records.
      return true;
    }
  }
}
