/*
 * Declares one method, taking an AudioTileTeaserView, for filling its injected fields.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile;

public interface AudioTileTeaserView_GeneratedInjector {
  void injectAudioTileTeaserView(AudioTileTeaserView audioTileTeaserView);
}
