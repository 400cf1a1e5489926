/*
 * Declares the single method through which an implementing component supplies an
 * AudioPlaylistTeaserView's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.playlist;

public interface AudioPlaylistTeaserView_GeneratedInjector {
  void injectAudioPlaylistTeaserView(AudioPlaylistTeaserView audioPlaylistTeaserView);
}
