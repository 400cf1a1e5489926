/*
 * Registers OfflineScreenViewModel with Hilt. BindsModule places it in the ViewModel map under its
 * lazily resolved class key, and KeyModule adds the same key to the key set.
 */
package com.fenrevia.zeitonline.offline.data.presentation.offline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfflineScreenViewModel_HiltModules {
  private OfflineScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OfflineScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OfflineScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfflineScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; the entry exists for its class key, and the value carries no state.
      return true;
    }
  }
}
