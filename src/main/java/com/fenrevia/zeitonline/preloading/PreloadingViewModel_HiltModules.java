/*
 * Wires PreloadingViewModel into Hilt. BindsModule binds it into the ViewModel map under its class
 * key. KeyModule contributes that same key to Hilt's key set with the constant true, which is how
 * Hilt learns the class may be created through injection.
 */
package com.fenrevia.zeitonline.preloading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreloadingViewModel_HiltModules {
  private PreloadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PreloadingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PreloadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreloadingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
