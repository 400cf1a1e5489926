package com.fenrevia.zeitonline.offline.data.presentation.offline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OfflineScreenViewModel_HiltModules {
  private OfflineScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must equal KeyModule.provide's value exactly. A typo in either place breaks
     * the pairing of the map entry and the set entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineScreenViewModel")
    public abstract ViewModel binds(OfflineScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts this view model's fully qualified name into a set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineScreenViewModel";
    }
  }
}
