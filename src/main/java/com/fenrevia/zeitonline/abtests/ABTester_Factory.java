/*
 * Dagger factory that builds an ABTester from three dependencies. create stores the providers, and
 * each call to get() pulls a user service, a config service and a Context from them and passes
 * them to newInstance, which calls the ABTester constructor. The factory keeps no built instance,
 * so any caching depends on the scope the surrounding component gives it.
 */
package com.fenrevia.zeitonline.abtests;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ABTester_Factory implements Factory<ABTester> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<Context> contextProvider;

  public ABTester_Factory(Provider<UserService> userServiceProvider,
      Provider<ConfigService> configServiceProvider, Provider<Context> contextProvider) {
    this.userServiceProvider = userServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ABTester get() {
    // The providers are read in parameter order, so a provider that throws stops the later ones
    // from being asked.
    return newInstance(userServiceProvider.get(), configServiceProvider.get(), contextProvider.get());
  }

  public static ABTester_Factory create(Provider<UserService> userServiceProvider,
      Provider<ConfigService> configServiceProvider, Provider<Context> contextProvider) {
    return new ABTester_Factory(userServiceProvider, configServiceProvider, contextProvider);
  }

  /**
   * Takes ready-made values instead of providers so a caller that already holds them can build an
   * ABTester without Dagger.
   */
  public static ABTester newInstance(UserService userService, ConfigService configService,
      Context context) {
    return new ABTester(userService, configService, context);
  }
}
