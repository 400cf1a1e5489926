/*
 * Builds a Retrofit instance through NetworkModule.provideRetrofitForAirship from an OkHttpClient
 * and a Context. Both are pulled from their own providers on every get. The module method's result
 * is null-checked before it is returned, so a null Retrofit fails here with an exception.
 */
package com.fenrevia.zeitonline.shared.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitForAirshipFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideRetrofitForAirshipFactory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the client first and then the context, matching the module method's parameter order.
   * No Retrofit is kept between calls.
   */
  @Override
  public Retrofit get() {
    return provideRetrofitForAirship(okHttpClientProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideRetrofitForAirshipFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideRetrofitForAirshipFactory(okHttpClientProvider, contextProvider);
  }

  public static Retrofit provideRetrofitForAirship(OkHttpClient okHttpClient, Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideRetrofitForAirship(okHttpClient, context));
  }
}
