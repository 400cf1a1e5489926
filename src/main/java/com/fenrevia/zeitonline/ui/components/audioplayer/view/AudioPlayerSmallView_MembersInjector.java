/*
 * Fills an AudioPlayerSmallView's audioPlayer and audioManagerTracker fields from two Dagger
 * providers held since construction. Each injectMembers call asks the audio player provider first
 * and assigns its value before asking the tracker provider. Both values are written straight into
 * package-visible fields of the view without null checks.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerSmallView_MembersInjector implements MembersInjector<AudioPlayerSmallView> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioManagerTracker> audioManagerTrackerProvider;

  public AudioPlayerSmallView_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioManagerTrackerProvider = audioManagerTrackerProvider;
  }

  /**
   * Same as calling the constructor, but typed as MembersInjector.
   */
  public static MembersInjector<AudioPlayerSmallView> create(
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider) {
    return new AudioPlayerSmallView_MembersInjector(audioPlayerProvider, audioManagerTrackerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerSmallView instance) {
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectAudioManagerTracker(instance, audioManagerTrackerProvider.get());
  }

  public static void injectAudioPlayer(AudioPlayerSmallView instance, AudioPlayer audioPlayer) {
    // Sets only this field and leaves audioManagerTracker untouched; injectMembers calls it before
    // injectAudioManagerTracker.
    instance.audioPlayer = audioPlayer;
  }

  public static void injectAudioManagerTracker(AudioPlayerSmallView instance,
      AudioManagerTracker audioManagerTracker) {
    instance.audioManagerTracker = audioManagerTracker;
  }
}
