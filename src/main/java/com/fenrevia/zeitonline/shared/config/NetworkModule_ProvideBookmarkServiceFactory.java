/*
 * Produces the BookmarkNetworkService from a Retrofit supplied by its provider, through
 * NetworkModule.provideBookmarkService. Each get repeats the module call, and
 * checkNotNullFromProvides rejects a null result with an exception.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.bookmark.data.network.BookmarkNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBookmarkServiceFactory implements Factory<BookmarkNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBookmarkServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarkNetworkService get() {
    return provideBookmarkService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBookmarkServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBookmarkServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold a Retrofit instance, keeping the same null check as
   * get.
   */
  public static BookmarkNetworkService provideBookmarkService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideBookmarkService(retrofit));
  }
}
