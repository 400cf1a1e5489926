/*
 * Registers ArticleActionsMenuViewModel in Hilt's view model map. BindsModule exposes the view
 * model as a ViewModel under its class key, and KeyModule adds the same class key to Hilt's key
 * set so that the view model can be looked up.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleActionsMenuViewModel_HiltModules {
  private ArticleActionsMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ArticleActionsMenuViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ArticleActionsMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleActionsMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always true.
      return true;
    }
  }
}
