/*
 * Builds TeaserRepository instances for Dagger from a network service and a Context. Each one is
 * taken fresh from its Provider on every get call. The static create wraps the two providers into
 * a factory, and newInstance constructs a repository directly from values already resolved.
 */
package com.fenrevia.zeitonline.push.data;

import android.content.Context;

import com.fenrevia.zeitonline.push.data.network.TeaserNetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeaserRepository_Factory implements Factory<TeaserRepository> {
  private final Provider<TeaserNetworkService> teaserNetworkServiceProvider;

  private final Provider<Context> contextProvider;

  public TeaserRepository_Factory(Provider<TeaserNetworkService> teaserNetworkServiceProvider,
      Provider<Context> contextProvider) {
    this.teaserNetworkServiceProvider = teaserNetworkServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the providers in constructor order, service first and then context, and hands them to
   * newInstance. Nothing is cached here, so whether callers share one repository depends on how
   * the providers are scoped.
   */
  @Override
  public TeaserRepository get() {
    return newInstance(teaserNetworkServiceProvider.get(), contextProvider.get());
  }

  public static TeaserRepository_Factory create(
      Provider<TeaserNetworkService> teaserNetworkServiceProvider,
      Provider<Context> contextProvider) {
    return new TeaserRepository_Factory(teaserNetworkServiceProvider, contextProvider);
  }

  public static TeaserRepository newInstance(TeaserNetworkService teaserNetworkService,
      Context context) {
    return new TeaserRepository(teaserNetworkService, context);
  }
}
