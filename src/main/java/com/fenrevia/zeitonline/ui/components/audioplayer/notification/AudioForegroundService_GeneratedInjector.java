/*
 * Declares the one method that fills in an AudioForegroundService's dependencies.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.notification;

public interface AudioForegroundService_GeneratedInjector {
  void injectAudioForegroundService(AudioForegroundService audioForegroundService);
}
