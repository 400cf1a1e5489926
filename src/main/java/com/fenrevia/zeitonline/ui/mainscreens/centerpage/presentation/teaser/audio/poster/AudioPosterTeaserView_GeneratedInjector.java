/*
 * Declares the single method through which an implementing component supplies an
 * AudioPosterTeaserView's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster;

public interface AudioPosterTeaserView_GeneratedInjector {
  void injectAudioPosterTeaserView(AudioPosterTeaserView audioPosterTeaserView);
}
