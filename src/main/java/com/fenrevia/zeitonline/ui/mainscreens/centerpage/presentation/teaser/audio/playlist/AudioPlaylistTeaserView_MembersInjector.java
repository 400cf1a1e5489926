/*
 * Fills the audio utility and download manager fields of an AudioPlaylistTeaserView. Providers are
 * stored at construction and only queried inside injectMembers, with one get per provider per
 * call. The results go to static setters that write the view's package-visible fields directly.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.playlist;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlaylistTeaserView_MembersInjector implements MembersInjector<AudioPlaylistTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  public AudioPlaylistTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    this.audioUtilProvider = audioUtilProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
  }

  public static MembersInjector<AudioPlaylistTeaserView> create(
      Provider<AudioUtil> audioUtilProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    return new AudioPlaylistTeaserView_MembersInjector(audioUtilProvider, audioDownloadManagerProvider);
  }

  /**
   * The utility is set before the download manager; neither setter reads the other field, so this
   * order carries no dependency.
   */
  @Override
  public void injectMembers(AudioPlaylistTeaserView instance) {
    injectAudioUtil(instance, audioUtilProvider.get());
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
  }

  public static void injectAudioUtil(AudioPlaylistTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }

  /**
   * Overwrites any earlier value, null included, with no check.
   */
  public static void injectAudioDownloadManager(AudioPlaylistTeaserView instance,
      AudioDownloadManager audioDownloadManager) {
    instance.audioDownloadManager = audioDownloadManager;
  }
}
