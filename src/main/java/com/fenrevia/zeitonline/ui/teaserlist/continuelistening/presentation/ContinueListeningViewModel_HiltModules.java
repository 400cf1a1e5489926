/*
 * Registers ContinueListeningViewModel with Hilt's view-model map. BindsModule binds the concrete
 * class as a ViewModel under its class key, and KeyModule puts that same key into the key set.
 * Both entries use the same lazy class key, so they refer to one map entry.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContinueListeningViewModel_HiltModules {
  private ContinueListeningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContinueListeningViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContinueListeningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContinueListeningViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key's presence is what counts; this value is always true.
      return true;
    }
  }
}
