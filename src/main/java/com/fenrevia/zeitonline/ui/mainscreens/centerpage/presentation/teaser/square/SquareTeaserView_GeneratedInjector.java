/*
 * Declares the component method that injects fields into a SquareTeaserView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square;

public interface SquareTeaserView_GeneratedInjector {
  void injectSquareTeaserView(SquareTeaserView squareTeaserView);
}
