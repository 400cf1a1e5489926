/*
 * Supplies PodcastEpisodesNetworkService for dependency injection: get() asks the stored provider
 * for a Retrofit instance and hands it to the static providePodcastEpisodesService, which
 * delegates to NetworkModule.INSTANCE and rejects a null result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.podcastepisodes.data.network.PodcastEpisodesNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePodcastEpisodesServiceFactory implements Factory<PodcastEpisodesNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Private, so instances come only through create().
   */
  private NetworkModule_ProvidePodcastEpisodesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PodcastEpisodesNetworkService get() {
    return providePodcastEpisodesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePodcastEpisodesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePodcastEpisodesServiceFactory(retrofitProvider);
  }

  public static PodcastEpisodesNetworkService providePodcastEpisodesService(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePodcastEpisodesService(retrofit));
  }
}
