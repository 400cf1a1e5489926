/*
 * Declares the single method through which an implementing component supplies an
 * AudioListTeaserItemView's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter;

public interface AudioListTeaserItemView_GeneratedInjector {
  void injectAudioListTeaserItemView(AudioListTeaserItemView audioListTeaserItemView);
}
