/*
 * Produces the CenterPageNetworkService by passing a Retrofit from its provider to
 * NetworkModule.provideCenterPageService. Nothing is cached in the factory, so every get asks the
 * provider and the module again.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCenterPageServiceFactory implements Factory<CenterPageNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCenterPageServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CenterPageNetworkService get() {
    return provideCenterPageService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCenterPageServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCenterPageServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides makes a null service from the module fail here with an exception, so
   * injected classes never see null from this binding.
   */
  public static CenterPageNetworkService provideCenterPageService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideCenterPageService(retrofit));
  }
}
