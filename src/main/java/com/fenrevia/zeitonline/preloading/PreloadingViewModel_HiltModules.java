package com.fenrevia.zeitonline.preloading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreloadingViewModel_HiltModules {
  private PreloadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name, and it must equal the string returned by
     * KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.preloading.PreloadingViewModel")
    public abstract ViewModel binds(PreloadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes that same key to a set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.preloading.PreloadingViewModel";
    }
  }
}
