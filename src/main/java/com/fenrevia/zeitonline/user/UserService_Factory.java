/*
 * Builds UserService objects from a context and a user data service, each supplied by its own
 * provider. newInstance skips the providers and takes both values directly.
 */
package com.fenrevia.zeitonline.user;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.UserDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<Context> contextProvider;

  private final Provider<UserDataService> userDataServiceProvider;

  public UserService_Factory(Provider<Context> contextProvider,
      Provider<UserDataService> userDataServiceProvider) {
    this.contextProvider = contextProvider;
    this.userDataServiceProvider = userDataServiceProvider;
  }

  @Override
  public UserService get() {
    // The context is fetched before the user data service. Nothing is cached here, so every get
    // returns a new UserService.
    return newInstance(contextProvider.get(), userDataServiceProvider.get());
  }

  public static UserService_Factory create(Provider<Context> contextProvider,
      Provider<UserDataService> userDataServiceProvider) {
    return new UserService_Factory(contextProvider, userDataServiceProvider);
  }

  public static UserService newInstance(Context context, UserDataService userDataService) {
    return new UserService(context, userDataService);
  }
}
