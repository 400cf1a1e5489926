/*
 * Registers PodcastEpisodesViewModel with Hilt's view-model map in two parts. BindsModule puts the
 * view model itself into the map under its class key. KeyModule adds the same class key, with the
 * value true, to the key set.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Serves only as a holder for the two nested modules; the private constructor blocks instances.
 */
public final class PodcastEpisodesViewModel_HiltModules {
  private PodcastEpisodesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PodcastEpisodesViewModel.class)
    public abstract ViewModel binds(PodcastEpisodesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PodcastEpisodesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
