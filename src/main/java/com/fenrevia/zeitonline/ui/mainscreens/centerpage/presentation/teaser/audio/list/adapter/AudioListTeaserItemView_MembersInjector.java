/*
 * Sets the audio player field of an AudioListTeaserItemView from a stored provider. The provider
 * is only queried when injectMembers runs, once per call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioListTeaserItemView_MembersInjector implements MembersInjector<AudioListTeaserItemView> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public AudioListTeaserItemView_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<AudioListTeaserItemView> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new AudioListTeaserItemView_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(AudioListTeaserItemView instance) {
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so it can be used on its own to set or
   * replace the player.
   */
  public static void injectAudioPlayer(AudioListTeaserItemView instance,
      AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
