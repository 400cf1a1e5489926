/*
 * Builds SleeperTimerService objects around an AudioPlayer, which is taken from a stored provider
 * each time get is called. create wraps the provider and newInstance calls the constructor
 * directly.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleeperTimerService_Factory implements Factory<SleeperTimerService> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public SleeperTimerService_Factory(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public SleeperTimerService get() {
    // Each call constructs a new service, though the AudioPlayer it receives may be shared.
    return newInstance(audioPlayerProvider.get());
  }

  public static SleeperTimerService_Factory create(Provider<AudioPlayer> audioPlayerProvider) {
    return new SleeperTimerService_Factory(audioPlayerProvider);
  }

  public static SleeperTimerService newInstance(AudioPlayer audioPlayer) {
    return new SleeperTimerService(audioPlayer);
  }
}
