package com.fenrevia.zeitonline.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string from KeyModule.provide, or the view model cannot be looked up
     * by its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay the fully qualified class name used as the BindsModule map key.
      return "com.fenrevia.zeitonline.ui.search.SearchViewModel";
    }
  }
}
