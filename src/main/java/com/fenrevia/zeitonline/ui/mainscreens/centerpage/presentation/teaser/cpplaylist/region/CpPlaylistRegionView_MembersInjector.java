/*
 * Fills the audio player field of a CpPlaylistRegionView through Dagger's MembersInjector
 * contract. The create method wraps a provider, and injectMembers asks that provider for a player
 * on every call and assigns it directly.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CpPlaylistRegionView_MembersInjector implements MembersInjector<CpPlaylistRegionView> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public CpPlaylistRegionView_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<CpPlaylistRegionView> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new CpPlaylistRegionView_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(CpPlaylistRegionView instance) {
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Writes the field directly, so the view's field cannot be private. It can also be called with a
   * ready player and no provider.
   */
  public static void injectAudioPlayer(CpPlaylistRegionView instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
