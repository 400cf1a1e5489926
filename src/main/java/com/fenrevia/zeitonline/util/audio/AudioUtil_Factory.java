/*
 * Builds AudioUtil objects from an audio player and a filter tracking manager, each supplied by
 * its own provider. The constructor or create stores the two providers, and get asks each one for
 * a value on every call.
 */
package com.fenrevia.zeitonline.util.audio;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.FilterTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioUtil_Factory implements Factory<AudioUtil> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<FilterTrackingManager> filterTrackingManagerProvider;

  public AudioUtil_Factory(Provider<AudioPlayer> audioPlayerProvider,
      Provider<FilterTrackingManager> filterTrackingManagerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.filterTrackingManagerProvider = filterTrackingManagerProvider;
  }

  @Override
  public AudioUtil get() {
    // The audio player is fetched before the filter tracking manager. No result is cached, so each
    // get returns a new AudioUtil. Whether two of them share a player depends on how the player
    // provider scopes its values.
    return newInstance(audioPlayerProvider.get(), filterTrackingManagerProvider.get());
  }

  public static AudioUtil_Factory create(Provider<AudioPlayer> audioPlayerProvider,
      Provider<FilterTrackingManager> filterTrackingManagerProvider) {
    return new AudioUtil_Factory(audioPlayerProvider, filterTrackingManagerProvider);
  }

  /**
   * This lets code that already holds both dependencies build an AudioUtil without providers.
   */
  public static AudioUtil newInstance(AudioPlayer audioPlayer,
      FilterTrackingManager filterTrackingManager) {
    return new AudioUtil(audioPlayer, filterTrackingManager);
  }
}
