/*
 * Dagger factory for AudioTeaserDownloadHandler, which combines an AudioDownloadManager with a
 * NetworkStateManager. create stores the two providers. get resolves them in that order and passes
 * them to newInstance, which calls the constructor directly.
 */
package com.fenrevia.zeitonline.offline.util;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioTeaserDownloadHandler_Factory implements Factory<AudioTeaserDownloadHandler> {
  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  /**
   * NetworkStateManager is in this same package, which is why it has no import.
   */
  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public AudioTeaserDownloadHandler_Factory(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public AudioTeaserDownloadHandler get() {
    // Providers are read afresh on each get, so a new handler is built per call. The dependencies'
    // own scopes decide whether those dependencies are shared.
    return newInstance(audioDownloadManagerProvider.get(), networkStateManagerProvider.get());
  }

  public static AudioTeaserDownloadHandler_Factory create(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new AudioTeaserDownloadHandler_Factory(audioDownloadManagerProvider, networkStateManagerProvider);
  }

  public static AudioTeaserDownloadHandler newInstance(AudioDownloadManager audioDownloadManager,
      NetworkStateManager networkStateManager) {
    return new AudioTeaserDownloadHandler(audioDownloadManager, networkStateManager);
  }
}
