/*
 * Declares one method for supplying a SquareCompactTeaserView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.squarecompact;

public interface SquareCompactTeaserView_GeneratedInjector {
  void injectSquareCompactTeaserView(SquareCompactTeaserView squareCompactTeaserView);
}
