/*
 * Serves the key-set flag from AudioPlayerViewModel_HiltModules.KeyModule as a Dagger factory, and
 * create always returns one shared instance.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(AudioPlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the shared factory is made when create first touches this class, and class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
