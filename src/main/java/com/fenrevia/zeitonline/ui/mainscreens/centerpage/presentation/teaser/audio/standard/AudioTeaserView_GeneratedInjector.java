/*
 * Declares one method, taking an AudioTeaserView, for filling its injected fields.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard;

public interface AudioTeaserView_GeneratedInjector {
  void injectAudioTeaserView(AudioTeaserView audioTeaserView);
}
