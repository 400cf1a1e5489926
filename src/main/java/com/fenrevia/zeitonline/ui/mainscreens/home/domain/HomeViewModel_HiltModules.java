package com.fenrevia.zeitonline.ui.mainscreens.home.domain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers HomeViewModel under its fully qualified class name, once as a string in a set and once
 * as a map key.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey below so that both registrations name the same class.
      return "com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
