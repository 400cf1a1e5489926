package com.fenrevia.zeitonline.offline.data.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadSettingsViewModel_HiltModules {
  private DownloadSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsViewModel")
    public abstract ViewModel binds(DownloadSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same key to a set, so it must equal the map key exactly. Moving or renaming
     * the class means changing both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsViewModel";
    }
  }
}
