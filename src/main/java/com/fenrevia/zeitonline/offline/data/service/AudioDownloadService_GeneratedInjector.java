/*
 * Hilt entry interface through which a component injects an AudioDownloadService's members.
 */
package com.fenrevia.zeitonline.offline.data.service;

public interface AudioDownloadService_GeneratedInjector {
  void injectAudioDownloadService(AudioDownloadService audioDownloadService);
}
