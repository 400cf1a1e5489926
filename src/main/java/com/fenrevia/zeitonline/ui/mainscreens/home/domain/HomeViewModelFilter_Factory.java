/*
 * Creates HomeViewModelFilter instances for Dagger from a UserService and an Android Context. Each
 * get() resolves both providers and delegates to newInstance. Because the factory holds providers
 * rather than values, each filter gets whatever instances the providers return at that moment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain;

import android.content.Context;

import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFilter_Factory implements Factory<HomeViewModelFilter> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<Context> contextProvider;

  public HomeViewModelFilter_Factory(Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModelFilter get() {
    return newInstance(userServiceProvider.get(), contextProvider.get());
  }

  public static HomeViewModelFilter_Factory create(Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    return new HomeViewModelFilter_Factory(userServiceProvider, contextProvider);
  }

  /**
   * This can be used without providers, for example when both objects have already been built by
   * hand.
   */
  public static HomeViewModelFilter newInstance(UserService userService, Context context) {
    return new HomeViewModelFilter(userService, context);
  }
}
