/*
 * Declares the single method through which an AudioPlayerBigFragment has its fields injected.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view;

public interface AudioPlayerBigFragment_GeneratedInjector {
  void injectAudioPlayerBigFragment(AudioPlayerBigFragment audioPlayerBigFragment);
}
