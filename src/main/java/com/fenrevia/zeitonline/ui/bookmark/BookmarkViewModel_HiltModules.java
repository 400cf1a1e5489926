package com.fenrevia.zeitonline.ui.bookmark;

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
     * The map key must match the string returned by KeyModule.provide(), because Hilt pairs the
     * two to look up this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.bookmark.BookmarkViewModel")
    public abstract ViewModel binds(BookmarkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Renaming or moving BookmarkViewModel requires changing this string and the map key above
     * together.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.ui.bookmark.BookmarkViewModel";
    }
  }
}
