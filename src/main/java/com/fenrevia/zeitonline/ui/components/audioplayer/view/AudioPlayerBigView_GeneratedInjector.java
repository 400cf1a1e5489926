/*
 * Declares the one method that fills in an AudioPlayerBigView's dependencies.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view;

public interface AudioPlayerBigView_GeneratedInjector {
  void injectAudioPlayerBigView(AudioPlayerBigView audioPlayerBigView);
}
