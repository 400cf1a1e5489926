/*
 * Hilt entry interface through which a component fills in a DownloadSettingsFragment's injected
 * members.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

public interface DownloadSettingsFragment_GeneratedInjector {
  void injectDownloadSettingsFragment(DownloadSettingsFragment downloadSettingsFragment);
}
