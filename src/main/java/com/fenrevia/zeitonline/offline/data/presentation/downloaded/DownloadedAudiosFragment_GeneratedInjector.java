/*
 * Declares the hook that injects dependencies into a DownloadedAudiosFragment.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded;

public interface DownloadedAudiosFragment_GeneratedInjector {
  void injectDownloadedAudiosFragment(DownloadedAudiosFragment downloadedAudiosFragment);
}
