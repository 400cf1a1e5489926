/*
 * Builds PodcastEpisodesRepository instances for Dagger. create wraps a network-service provider
 * and a Context provider. Each get call pulls one value from each provider and passes both to
 * newInstance, which calls the repository constructor.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.data;

import android.content.Context;

import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.PodcastEpisodesNetworkService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PodcastEpisodesRepository_Factory implements Factory<PodcastEpisodesRepository> {
  private final Provider<PodcastEpisodesNetworkService> podcastEpisodesNetworkServiceProvider;

  private final Provider<Context> contextProvider;

  private PodcastEpisodesRepository_Factory(
      Provider<PodcastEpisodesNetworkService> podcastEpisodesNetworkServiceProvider,
      Provider<Context> contextProvider) {
    this.podcastEpisodesNetworkServiceProvider = podcastEpisodesNetworkServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PodcastEpisodesRepository get() {
    // Both providers are asked again on every call, so whether two repositories share a network
    // service or Context depends on how those providers are scoped.
    return newInstance(podcastEpisodesNetworkServiceProvider.get(), contextProvider.get());
  }

  public static PodcastEpisodesRepository_Factory create(
      Provider<PodcastEpisodesNetworkService> podcastEpisodesNetworkServiceProvider,
      Provider<Context> contextProvider) {
    return new PodcastEpisodesRepository_Factory(podcastEpisodesNetworkServiceProvider, contextProvider);
  }

  /**
   * Plain constructor call for callers that already hold both dependencies and have no providers.
   */
  public static PodcastEpisodesRepository newInstance(
      PodcastEpisodesNetworkService podcastEpisodesNetworkService, Context context) {
    return new PodcastEpisodesRepository(podcastEpisodesNetworkService, context);
  }
}
