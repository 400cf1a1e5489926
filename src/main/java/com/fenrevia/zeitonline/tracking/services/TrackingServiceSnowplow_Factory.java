/*
 * Builds TrackingServiceSnowplow objects for Dagger from an Android Context, a UserService, a
 * ConsentManager and a PushRepository. create() stores one provider per dependency. Each get()
 * reads every provider at call time and passes the values to newInstance, which runs the
 * TrackingServiceSnowplow constructor, so each get() yields a new service. Callers that already
 * hold the four values can use newInstance directly.
 */
package com.fenrevia.zeitonline.tracking.services;

import android.content.Context;

import com.fenrevia.zeitonline.cmp.ConsentManager;
import com.fenrevia.zeitonline.push.PushRepository;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingServiceSnowplow_Factory implements Factory<TrackingServiceSnowplow> {
  /**
   * Which Context this supplies is decided by the binding behind the provider, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  public TrackingServiceSnowplow_Factory(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<ConsentManager> consentManagerProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public TrackingServiceSnowplow get() {
    // The providers are read in constructor-argument order; a provider that throws stops the call
    // before the service is built.
    return newInstance(contextProvider.get(), userServiceProvider.get(), consentManagerProvider.get(), pushRepositoryProvider.get());
  }

  public static TrackingServiceSnowplow_Factory create(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<ConsentManager> consentManagerProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    return new TrackingServiceSnowplow_Factory(contextProvider, userServiceProvider, consentManagerProvider, pushRepositoryProvider);
  }

  public static TrackingServiceSnowplow newInstance(Context context, UserService userService,
      ConsentManager consentManager, PushRepository pushRepository) {
    return new TrackingServiceSnowplow(context, userService, consentManager, pushRepository);
  }
}
