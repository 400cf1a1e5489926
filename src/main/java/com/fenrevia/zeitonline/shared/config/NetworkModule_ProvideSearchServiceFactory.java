/*
 * Produces the SearchService by handing a Retrofit from its provider to
 * NetworkModule.provideSearchService. Each get repeats the module call, and
 * checkNotNullFromProvides rejects a null result with an exception.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.search.network.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSearchServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit instance, with the same null check as
   * get.
   */
  public static SearchService provideSearchService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideSearchService(retrofit));
  }
}
