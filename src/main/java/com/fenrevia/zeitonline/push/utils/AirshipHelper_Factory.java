/*
 * Builds an AirshipHelper for Dagger from an AirshipService taken from its provider on each get
 * call. create wraps a provider into a factory, while newInstance builds the helper from a service
 * already at hand.
 */
package com.fenrevia.zeitonline.push.utils;

import com.fenrevia.zeitonline.push.AirshipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirshipHelper_Factory implements Factory<AirshipHelper> {
  private final Provider<AirshipService> airshipServiceProvider;

  public AirshipHelper_Factory(Provider<AirshipService> airshipServiceProvider) {
    this.airshipServiceProvider = airshipServiceProvider;
  }

  @Override
  public AirshipHelper get() {
    return newInstance(airshipServiceProvider.get());
  }

  public static AirshipHelper_Factory create(Provider<AirshipService> airshipServiceProvider) {
    return new AirshipHelper_Factory(airshipServiceProvider);
  }

  public static AirshipHelper newInstance(AirshipService airshipService) {
    return new AirshipHelper(airshipService);
  }
}
