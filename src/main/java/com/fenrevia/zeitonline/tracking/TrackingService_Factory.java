/*
 * Builds a TrackingService from a Context provider: create wraps the provider in a factory, and
 * each get call resolves a Context and passes it to newInstance, which calls the constructor.
 */
package com.fenrevia.zeitonline.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingService_Factory implements Factory<TrackingService> {
  private final Provider<Context> contextProvider;

  public TrackingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingService get() {
    // A new TrackingService is constructed on every call, and the provider is asked for a Context
    // each time.
    return newInstance(contextProvider.get());
  }

  public static TrackingService_Factory create(Provider<Context> contextProvider) {
    return new TrackingService_Factory(contextProvider);
  }

  public static TrackingService newInstance(Context context) {
    return new TrackingService(context);
  }
}
