/*
 * Singleton factory for PushViewModel's KeyModule binding. create returns the one instance in
 * InstanceHolder, built on first use. get and provide both return KeyModule.provide's true after a
 * null check.
 */
package com.fenrevia.zeitonline.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PushViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(PushViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PushViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
