/*
 * Creates DownloadedAudiosViewModel for Dagger from providers of the download manager and the
 * audio player. get resolves both, download manager first, then delegates to newInstance, which
 * callers may also use directly with concrete values.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadedAudiosViewModel_Factory implements Factory<DownloadedAudiosViewModel> {
  /**
   * Held as a provider rather than a value, so the manager is looked up on each get call.
   */
  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public DownloadedAudiosViewModel_Factory(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public DownloadedAudiosViewModel get() {
    // No instance is kept, so two calls give two view models, each wired to whatever the providers
    // return then.
    return newInstance(audioDownloadManagerProvider.get(), audioPlayerProvider.get());
  }

  public static DownloadedAudiosViewModel_Factory create(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new DownloadedAudiosViewModel_Factory(audioDownloadManagerProvider, audioPlayerProvider);
  }

  public static DownloadedAudiosViewModel newInstance(AudioDownloadManager audioDownloadManager,
      AudioPlayer audioPlayer) {
    return new DownloadedAudiosViewModel(audioDownloadManager, audioPlayer);
  }
}
