/*
 * Wraps the OfflineScreenViewModel KeyModule constant as a Dagger Factory of Boolean, reused
 * through a single holder instance.
 */
package com.fenrevia.zeitonline.offline.data.presentation.offline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The boxed true is never null, so checkNotNullFromProvides passes and the result unboxes back
    // to true.
    return Preconditions.checkNotNullFromProvides(OfflineScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfflineScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
