/*
 * Builds AudioManagerTracker objects from an Android Context, a UserService and a Snowplow
 * tracking service. Each dependency sits behind its own provider, stored at construction. get
 * resolves the three in that order and passes them to newInstance, which calls the tracker's
 * constructor. The static create and newInstance methods let callers build either the factory or
 * the tracker without a factory instance in hand.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import android.content.Context;

import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioManagerTracker_Factory implements Factory<AudioManagerTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<TrackingServiceSnowplow> snowplowTrackingProvider;

  public AudioManagerTracker_Factory(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<TrackingServiceSnowplow> snowplowTrackingProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.snowplowTrackingProvider = snowplowTrackingProvider;
  }

  @Override
  public AudioManagerTracker get() {
    // A new tracker is constructed on every call; this class does no caching itself.
    return newInstance(contextProvider.get(), userServiceProvider.get(), snowplowTrackingProvider.get());
  }

  public static AudioManagerTracker_Factory create(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<TrackingServiceSnowplow> snowplowTrackingProvider) {
    return new AudioManagerTracker_Factory(contextProvider, userServiceProvider, snowplowTrackingProvider);
  }

  public static AudioManagerTracker newInstance(Context context, UserService userService,
      TrackingServiceSnowplow snowplowTracking) {
    return new AudioManagerTracker(context, userService, snowplowTracking);
  }
}
