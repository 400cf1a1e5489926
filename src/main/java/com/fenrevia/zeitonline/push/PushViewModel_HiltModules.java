/*
 * Registers PushViewModel with Hilt. BindsModule places it in the ViewModel map keyed by
 * PushViewModel.class. KeyModule adds that class to the key set through a provide method that
 * returns true, so both maps carry the same key.
 */
package com.fenrevia.zeitonline.push;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PushViewModel_HiltModules {
  private PushViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PushViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PushViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PushViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
