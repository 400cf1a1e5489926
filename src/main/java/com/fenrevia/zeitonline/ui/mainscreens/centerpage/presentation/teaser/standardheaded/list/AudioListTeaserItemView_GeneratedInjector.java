/*
 * Declares one method for supplying an AudioListTeaserItemView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.standardheaded.list;

public interface AudioListTeaserItemView_GeneratedInjector {
  void injectAudioListTeaserItemView(AudioListTeaserItemView audioListTeaserItemView);
}
