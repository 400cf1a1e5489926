package com.fenrevia.zeitonline.ui.article.actions.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Private constructor: this class only groups the two modules below.
 */
public final class ArticleActionsMenuViewModel_HiltModules {
  private ArticleActionsMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule must both stay equal to the view model's fully
     * qualified class name, or it cannot be looked up by key.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel")
    public abstract ViewModel binds(ArticleActionsMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel";
    }
  }
}
