/*
 * Produces the BillingNetworkService by passing a Retrofit from its provider to
 * NetworkModule.provideBillingService. A fresh module call happens on each get, and the result is
 * null-checked.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.billing.data.network.BillingNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBillingServiceFactory implements Factory<BillingNetworkService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBillingServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingNetworkService get() {
    return provideBillingService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBillingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBillingServiceFactory(retrofitProvider);
  }

  /**
   * Static entry for callers that already hold Retrofit. A null service from the module throws
   * here.
   */
  public static BillingNetworkService provideBillingService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideBillingService(retrofit));
  }
}
