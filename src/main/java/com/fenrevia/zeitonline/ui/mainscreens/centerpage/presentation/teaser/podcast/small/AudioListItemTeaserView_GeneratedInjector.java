/*
 * Declares the single method through which an AudioListItemTeaserView receives its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small;

public interface AudioListItemTeaserView_GeneratedInjector {
  void injectAudioListItemTeaserView(AudioListItemTeaserView audioListItemTeaserView);
}
