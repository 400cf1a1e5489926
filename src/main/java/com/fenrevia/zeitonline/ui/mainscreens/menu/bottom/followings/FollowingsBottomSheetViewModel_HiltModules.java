/*
 * Registers FollowingsBottomSheetViewModel with Hilt's view model lookup through two Dagger
 * modules: BindsModule adds the view model to the map of ViewModel bindings keyed by its class,
 * and KeyModule adds the same class key to the set Hilt consults to know which classes it may
 * create.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FollowingsBottomSheetViewModel_HiltModules {
  private FollowingsBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FollowingsBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FollowingsBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FollowingsBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
