/*
 * Declares one method for supplying an AudioPlaylistTeaserView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist;

public interface AudioPlaylistTeaserView_GeneratedInjector {
  void injectAudioPlaylistTeaserView(AudioPlaylistTeaserView audioPlaylistTeaserView);
}
