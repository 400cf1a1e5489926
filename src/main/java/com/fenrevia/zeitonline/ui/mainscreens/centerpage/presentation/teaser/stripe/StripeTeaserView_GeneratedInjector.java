/*
 * Declares one method for supplying a StripeTeaserView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.stripe;

public interface StripeTeaserView_GeneratedInjector {
  void injectStripeTeaserView(StripeTeaserView stripeTeaserView);
}
