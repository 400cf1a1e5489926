/*
 * Registers FollowedSeriesArticlesViewModel with Hilt's view model lookup through two Dagger
 * modules that both key their entries by the view model class.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedseries.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FollowedSeriesArticlesViewModel_HiltModules {
  private FollowedSeriesArticlesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the concrete view model, exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FollowedSeriesArticlesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FollowedSeriesArticlesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters in this set entry; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FollowedSeriesArticlesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
