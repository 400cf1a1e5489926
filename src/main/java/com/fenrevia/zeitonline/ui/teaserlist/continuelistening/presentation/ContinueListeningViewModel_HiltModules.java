package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContinueListeningViewModel_HiltModules {
  private ContinueListeningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule string exactly. On a mismatch the view model cannot be
     * reached by its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningViewModel")
    public abstract ViewModel binds(ContinueListeningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // If the class is renamed or moved, update this string and the map key together.
      return "com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningViewModel";
    }
  }
}
