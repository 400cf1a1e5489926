/*
 * Produces the ConfigService from a Retrofit given by its provider, via
 * NetworkModule.provideConfigService. Each get repeats the module call and null-checks the result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideConfigServiceFactory implements Factory<ConfigService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideConfigServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigService get() {
    return provideConfigService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideConfigServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideConfigServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold Retrofit. A null service from the module raises an
   * exception here.
   */
  public static ConfigService provideConfigService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideConfigService(retrofit));
  }
}
