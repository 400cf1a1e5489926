/*
 * Turns a Retrofit instance from its provider into the AirshipService through
 * NetworkModule.provideAirshipService. Each get repeats the call and null-checks the result,
 * throwing if the module returns null.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.push.AirshipService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAirshipServiceFactory implements Factory<AirshipService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAirshipServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AirshipService get() {
    return provideAirshipService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAirshipServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAirshipServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit instance, with the same null check as
   * get.
   */
  public static AirshipService provideAirshipService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAirshipService(retrofit));
  }
}
