/*
 * Supplies the constant true from KeyModule.provide as a Dagger factory. create always returns the
 * one shared instance, which lives in a holder class.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

import dagger.internal.Factory;

public final class PodcastEpisodesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PodcastEpisodesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PodcastEpisodesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises INSTANCE only when this class is first used, on the first create call, and
   * does so only once.
   */
  private static final class InstanceHolder {
    static final PodcastEpisodesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastEpisodesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
