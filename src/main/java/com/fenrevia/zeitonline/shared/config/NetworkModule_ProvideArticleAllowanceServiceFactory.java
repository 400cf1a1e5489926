/*
 * Produces the ArticleAllowanceService by handing a Retrofit from its provider to
 * NetworkModule.provideArticleAllowanceService on every get. The factory caches nothing, so any
 * reuse of the service depends on scoping applied where the binding is declared.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideArticleAllowanceServiceFactory implements Factory<ArticleAllowanceService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideArticleAllowanceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticleAllowanceService get() {
    return provideArticleAllowanceService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideArticleAllowanceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideArticleAllowanceServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides makes a null service from the module method fail here with an
   * exception rather than later at first use.
   */
  public static ArticleAllowanceService provideArticleAllowanceService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideArticleAllowanceService(retrofit));
  }
}
