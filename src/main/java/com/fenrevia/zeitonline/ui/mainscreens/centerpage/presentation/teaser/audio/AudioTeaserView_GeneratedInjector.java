/*
 * Declares one method for supplying an AudioTeaserView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio;

public interface AudioTeaserView_GeneratedInjector {
  void injectAudioTeaserView(AudioTeaserView audioTeaserView);
}
