/*
 * Registers ArticleGiftViewModel with Hilt's view-model map. BindsModule maps the class key to the
 * view model instance. KeyModule puts the same key into the key set with a true marker.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleGiftViewModel_HiltModules {
  private ArticleGiftViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model under its class key into the map Hilt reads, so no hand-written
     * provider method is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ArticleGiftViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ArticleGiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleGiftViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence. The class key is what counts.
      return true;
    }
  }
}
