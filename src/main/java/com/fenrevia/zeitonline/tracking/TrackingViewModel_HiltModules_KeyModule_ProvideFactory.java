/*
 * Supplies KeyModule's true value for TrackingViewModel as a Dagger factory. create() hands out
 * one shared instance from a nested holder class, which is initialised on first use. get()
 * delegates to provide(), which passes KeyModule's result through Dagger's not-null check.
 */
package com.fenrevia.zeitonline.tracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrackingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(TrackingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrackingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
