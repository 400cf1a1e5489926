/*
 * Fills the injected fields of a DownloadSettingsFragment: injectMembers asks the provider for an
 * AudioDownloadManager and passes it to the static setter, which writes the fragment's
 * audioDownloadManager field directly. That field must therefore be reachable from this package,
 * not private.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadSettingsFragment_MembersInjector implements MembersInjector<DownloadSettingsFragment> {
  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  public DownloadSettingsFragment_MembersInjector(
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
  }

  public static MembersInjector<DownloadSettingsFragment> create(
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    return new DownloadSettingsFragment_MembersInjector(audioDownloadManagerProvider);
  }

  @Override
  public void injectMembers(DownloadSettingsFragment instance) {
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
  }

  public static void injectAudioDownloadManager(DownloadSettingsFragment instance,
      AudioDownloadManager audioDownloadManager) {
    // Overwrites any earlier value, so calling injectMembers twice replaces the manager.
    instance.audioDownloadManager = audioDownloadManager;
  }
}
