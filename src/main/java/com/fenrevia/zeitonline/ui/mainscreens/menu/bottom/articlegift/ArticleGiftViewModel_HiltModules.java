package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleGiftViewModel_HiltModules {
  private ArticleGiftViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns; renaming the class means updating both
     * strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel")
    public abstract ViewModel binds(ArticleGiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set, which marks ArticleGiftViewModel as injectable by Hilt.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel";
    }
  }
}
