/*
 * Registers BookmarkViewModel in Hilt's view-model map in two parts: BindsModule maps the class
 * key to the view-model binding, and KeyModule adds the same class key to the key set with the
 * value true.
 */
package com.fenrevia.zeitonline.ui.bookmark;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookmarkViewModel_HiltModules {
  private BookmarkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both modules key their entry on BookmarkViewModel.class, so the binding and the key-set
     * entry refer to the same class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BookmarkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookmarkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookmarkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
