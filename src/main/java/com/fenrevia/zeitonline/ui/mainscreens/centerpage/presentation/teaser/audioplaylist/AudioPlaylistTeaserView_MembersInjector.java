/*
 * Gives an AudioPlaylistTeaserView its AudioUtil by reading one provider each time injectMembers
 * runs and writing the value into the view's field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist;

import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlaylistTeaserView_MembersInjector implements MembersInjector<AudioPlaylistTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  public AudioPlaylistTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider) {
    this.audioUtilProvider = audioUtilProvider;
  }

  public static MembersInjector<AudioPlaylistTeaserView> create(
      Provider<AudioUtil> audioUtilProvider) {
    return new AudioPlaylistTeaserView_MembersInjector(audioUtilProvider);
  }

  /**
   * Calls get() afresh per view, so sharing of the AudioUtil follows the provider's binding; a
   * null instance fails with a NullPointerException on assignment.
   */
  @Override
  public void injectMembers(AudioPlaylistTeaserView instance) {
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  public static void injectAudioUtil(AudioPlaylistTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }
}
