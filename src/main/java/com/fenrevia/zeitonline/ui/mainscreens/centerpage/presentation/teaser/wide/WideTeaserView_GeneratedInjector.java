/*
 * Declares the component method that injects fields into a WideTeaserView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide;

public interface WideTeaserView_GeneratedInjector {
  void injectWideTeaserView(WideTeaserView wideTeaserView);
}
