/*
 * Dagger uses this class to fill the injected fields of a ZeitApplication. The constructor, or the
 * static create, stores one Provider for each of eight dependencies. injectMembers then asks each
 * provider for a value in a fixed order and hands it to a matching static setter, which writes the
 * field on the instance directly. Because the setters assign fields rather than call methods, each
 * target field on ZeitApplication must be visible from this package, meaning not private. The
 * static setters can also be called alone to set one field without touching the others.
 */
package com.fenrevia.zeitonline;

import android.content.SharedPreferences;

import androidx.hilt.work.HiltWorkerFactory;

import com.fenrevia.zeitonline.abtests.ABTester;
import com.fenrevia.zeitonline.cmp.UpdateDetector;
import com.fenrevia.zeitonline.push.SilentPushHelper;
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppUsageCounter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeitApplication_MembersInjector implements MembersInjector<ZeitApplication> {
  /**
   * Each Provider field is read only inside injectMembers, so a provider is consulted once for
   * each call to that method, not once when this injector is built.
   */
  private final Provider<ABTester> abTestHelperProvider;

  private final Provider<TrackingServiceSnowplow> trackingServiceProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<UpdateDetector> updateDetectorProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AppUsageCounter> appUsageCounterProvider;

  private final Provider<SharedPreferences> themePreferencesProvider;

  private final Provider<SilentPushHelper> silentPushHelperProvider;

  /**
   * The arguments are positional: two providers of the same type would be silently swapped if
   * their order changed, so callers must match this parameter order exactly.
   */
  public ZeitApplication_MembersInjector(Provider<ABTester> abTestHelperProvider,
      Provider<TrackingServiceSnowplow> trackingServiceProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<UpdateDetector> updateDetectorProvider, Provider<UserService> userServiceProvider,
      Provider<AppUsageCounter> appUsageCounterProvider,
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<SilentPushHelper> silentPushHelperProvider) {
    this.abTestHelperProvider = abTestHelperProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.updateDetectorProvider = updateDetectorProvider;
    this.userServiceProvider = userServiceProvider;
    this.appUsageCounterProvider = appUsageCounterProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.silentPushHelperProvider = silentPushHelperProvider;
  }

  /**
   * Static entry point that builds the injector with the same arguments and order as the
   * constructor.
   */
  public static MembersInjector<ZeitApplication> create(
      Provider<ABTester> abTestHelperProvider,
      Provider<TrackingServiceSnowplow> trackingServiceProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<UpdateDetector> updateDetectorProvider, Provider<UserService> userServiceProvider,
      Provider<AppUsageCounter> appUsageCounterProvider,
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<SilentPushHelper> silentPushHelperProvider) {
    return new ZeitApplication_MembersInjector(abTestHelperProvider, trackingServiceProvider, workerFactoryProvider, updateDetectorProvider, userServiceProvider, appUsageCounterProvider, themePreferencesProvider, silentPushHelperProvider);
  }

  /**
   * Calls get() on every provider on each call, so whether the application receives shared or
   * fresh objects depends on how each provider is scoped. The fields are set one after another in
   * the listed order; if a provider's get() throws, the fields after it are left as they were,
   * while those before it are already assigned.
   */
  @Override
  public void injectMembers(ZeitApplication instance) {
    injectAbTestHelper(instance, abTestHelperProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectUpdateDetector(instance, updateDetectorProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAppUsageCounter(instance, appUsageCounterProvider.get());
    injectThemePreferences(instance, themePreferencesProvider.get());
    injectSilentPushHelper(instance, silentPushHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectAbTestHelper(ZeitApplication instance, ABTester abTestHelper) {
    instance.abTestHelper = abTestHelper;
  }

  public static void injectTrackingService(ZeitApplication instance,
      TrackingServiceSnowplow trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectWorkerFactory(ZeitApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectUpdateDetector(ZeitApplication instance,
      UpdateDetector updateDetector) {
    instance.updateDetector = updateDetector;
  }

  public static void injectUserService(ZeitApplication instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAppUsageCounter(ZeitApplication instance,
      AppUsageCounter appUsageCounter) {
    instance.appUsageCounter = appUsageCounter;
  }

  public static void injectThemePreferences(ZeitApplication instance,
      SharedPreferences themePreferences) {
    instance.themePreferences = themePreferences;
  }

  public static void injectSilentPushHelper(ZeitApplication instance,
      SilentPushHelper silentPushHelper) {
    instance.silentPushHelper = silentPushHelper;
  }
}
