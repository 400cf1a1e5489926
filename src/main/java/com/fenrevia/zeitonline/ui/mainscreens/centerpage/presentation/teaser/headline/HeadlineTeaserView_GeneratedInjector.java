/*
 * Declares the single hook that hands a HeadlineTeaserView its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline;

public interface HeadlineTeaserView_GeneratedInjector {
  void injectHeadlineTeaserView(HeadlineTeaserView headlineTeaserView);
}
