/*
 * Factory for the KeyModule's constant true binding. create returns a single instance held in
 * InstanceHolder, built on first use. Both get and provide delegate to KeyModule.provide and
 * null-check the result.
 */
package com.fenrevia.zeitonline.preloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreloadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreloadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(PreloadingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreloadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreloadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
