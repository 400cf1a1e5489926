/*
 * Sets the audioPlayer field of an existing StoryFragment: injectMembers takes an AudioPlayer from
 * the held provider and writes it through the static injectAudioPlayer.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public StoryFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<StoryFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new StoryFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(StoryFragment instance) {
    // The player is looked up each time injection runs; whether fragments share one player depends
    // on how AudioPlayer is bound.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  public static void injectAudioPlayer(StoryFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
