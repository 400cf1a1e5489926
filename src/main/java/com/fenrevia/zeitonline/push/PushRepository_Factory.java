/*
 * Dagger factory for PushRepository, built from an AirshipHelper, a UserService, a CoroutineScope
 * and a Context. get resolves the four providers in constructor order and passes them to
 * newInstance. create only stores the providers.
 */
package com.fenrevia.zeitonline.push;

import android.content.Context;

import com.fenrevia.zeitonline.push.utils.AirshipHelper;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PushRepository_Factory implements Factory<PushRepository> {
  private final Provider<AirshipHelper> airshipHelperProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<Context> contextProvider;

  public PushRepository_Factory(Provider<AirshipHelper> airshipHelperProvider,
      Provider<UserService> userServiceProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<Context> contextProvider) {
    this.airshipHelperProvider = airshipHelperProvider;
    this.userServiceProvider = userServiceProvider;
    this.appScopeProvider = appScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushRepository get() {
    // Calls each provider once per get, so PushRepository gets a fresh instance each time. If its
    // binding is scoped, Dagger wraps this factory and caches the first result.
    return newInstance(airshipHelperProvider.get(), userServiceProvider.get(), appScopeProvider.get(), contextProvider.get());
  }

  public static PushRepository_Factory create(Provider<AirshipHelper> airshipHelperProvider,
      Provider<UserService> userServiceProvider, Provider<CoroutineScope> appScopeProvider,
      Provider<Context> contextProvider) {
    return new PushRepository_Factory(airshipHelperProvider, userServiceProvider, appScopeProvider, contextProvider);
  }

  /**
   * Direct constructor call for callers that already hold all four dependencies.
   */
  public static PushRepository newInstance(AirshipHelper airshipHelper, UserService userService,
      CoroutineScope appScope, Context context) {
    return new PushRepository(airshipHelper, userService, appScope, context);
  }
}
