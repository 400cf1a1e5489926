/*
 * Registers FollowedPodcastEpisodesViewModel in Hilt's view-model map. BindsModule exposes the
 * concrete class as a ViewModel under its class key, and KeyModule adds the same key to the key
 * set.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FollowedPodcastEpisodesViewModel_HiltModules {
  private FollowedPodcastEpisodesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract binding reuses the existing binding for the concrete class, so no method body
     * is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FollowedPodcastEpisodesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FollowedPodcastEpisodesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FollowedPodcastEpisodesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters; the value is always true.
      return true;
    }
  }
}
