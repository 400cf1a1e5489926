package com.fenrevia.zeitonline.shared.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide(). If they differ, Hilt's
     * ViewModel factory cannot find this ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.shared.web.WebViewModel")
    public abstract ViewModel binds(WebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of ViewModel keys Hilt knows about.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.shared.web.WebViewModel";
    }
  }
}
