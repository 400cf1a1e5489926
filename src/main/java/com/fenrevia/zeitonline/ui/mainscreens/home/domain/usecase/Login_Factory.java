/*
 * Produces Login use-case instances for Dagger from a single UserService dependency.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase;

import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login_Factory implements Factory<Login> {
  private final Provider<UserService> userServiceProvider;

  public Login_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public Login get() {
    // The provider is read on each call, so every Login wraps whatever UserService the provider
    // returns at that moment. newInstance lets callers skip the provider.
    return newInstance(userServiceProvider.get());
  }

  public static Login_Factory create(Provider<UserService> userServiceProvider) {
    return new Login_Factory(userServiceProvider);
  }

  public static Login newInstance(UserService userService) {
    return new Login(userService);
  }
}
