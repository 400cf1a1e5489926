/*
 * Creates OfflineScreenViewModel for Dagger from providers of the audio download manager and the
 * network state manager. The providers are only stored at construction. get resolves them,
 * download manager first, and passes both to newInstance, which other code may also call with
 * ready values.
 */
package com.fenrevia.zeitonline.offline.data.presentation.offline;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineScreenViewModel_Factory implements Factory<OfflineScreenViewModel> {
  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  public OfflineScreenViewModel_Factory(Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public OfflineScreenViewModel get() {
    // Returns a new view model on every call; this class holds no cached instance.
    return newInstance(audioDownloadManagerProvider.get(), networkStateManagerProvider.get());
  }

  public static OfflineScreenViewModel_Factory create(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    return new OfflineScreenViewModel_Factory(audioDownloadManagerProvider, networkStateManagerProvider);
  }

  public static OfflineScreenViewModel newInstance(AudioDownloadManager audioDownloadManager,
      NetworkStateManager networkStateManager) {
    // Parameter order matches the OfflineScreenViewModel constructor: download manager, then
    // network state manager.
    return new OfflineScreenViewModel(audioDownloadManager, networkStateManager);
  }
}
