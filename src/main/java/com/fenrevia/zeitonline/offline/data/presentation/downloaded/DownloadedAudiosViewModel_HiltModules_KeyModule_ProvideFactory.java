/*
 * Exposes the KeyModule true value as a Dagger Factory of Boolean, shared through one lazily
 * created instance.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadedAudiosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DownloadedAudiosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(DownloadedAudiosViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create first touches InstanceHolder, so every create call returns the
     * same stateless object.
     */
    private static final DownloadedAudiosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadedAudiosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
