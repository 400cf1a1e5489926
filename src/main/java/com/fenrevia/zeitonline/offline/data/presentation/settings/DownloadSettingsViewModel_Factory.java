/*
 * Dagger factory for DownloadSettingsViewModel, which needs an AudioDownloadManager and a
 * DownloadPreferences. get resolves both providers in constructor-argument order and hands them to
 * newInstance. create only wraps the providers, so nothing is resolved until get is called.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSettingsViewModel_Factory implements Factory<DownloadSettingsViewModel> {
  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  /**
   * Bound by the DownloadPreferences type, so whatever binding the graph holds for that type is
   * what the view model receives.
   */
  private final Provider<DownloadPreferences> downloadPreferencesProvider;

  public DownloadSettingsViewModel_Factory(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<DownloadPreferences> downloadPreferencesProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.downloadPreferencesProvider = downloadPreferencesProvider;
  }

  @Override
  public DownloadSettingsViewModel get() {
    // Each call asks both providers again, so the result is a new view model every time.
    return newInstance(audioDownloadManagerProvider.get(), downloadPreferencesProvider.get());
  }

  public static DownloadSettingsViewModel_Factory create(
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<DownloadPreferences> downloadPreferencesProvider) {
    return new DownloadSettingsViewModel_Factory(audioDownloadManagerProvider, downloadPreferencesProvider);
  }

  public static DownloadSettingsViewModel newInstance(AudioDownloadManager audioDownloadManager,
      DownloadPreferences downloadPreferences) {
    return new DownloadSettingsViewModel(audioDownloadManager, downloadPreferences);
  }
}
