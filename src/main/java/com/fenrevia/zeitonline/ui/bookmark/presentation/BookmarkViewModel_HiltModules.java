package com.fenrevia.zeitonline.ui.bookmark.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookmarkViewModel_HiltModules {
  private BookmarkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts BookmarkViewModel into a ViewModel map keyed by its full class name. The key must equal
     * the string returned by KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel")
    public abstract ViewModel binds(BookmarkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to a string set. Renaming or moving the class means updating both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel";
    }
  }
}
