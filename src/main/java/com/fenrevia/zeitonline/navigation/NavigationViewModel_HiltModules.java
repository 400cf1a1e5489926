/*
 * Registers NavigationViewModel with Hilt's ViewModel support through two Dagger modules. They are
 * nested in a holder class that has a private constructor and is never instantiated.
 */
package com.fenrevia.zeitonline.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationViewModel_HiltModules {
  private NavigationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected NavigationViewModel into the Hilt ViewModel map under its class key, so a
     * lookup by that class returns this instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavigationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds NavigationViewModel's class key to the Hilt key set. The constant true is only the
     * value stored with that key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NavigationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
