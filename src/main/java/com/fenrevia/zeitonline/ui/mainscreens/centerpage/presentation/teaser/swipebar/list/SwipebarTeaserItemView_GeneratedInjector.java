/*
 * Declares one method for supplying a SwipebarTeaserItemView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.swipebar.list;

public interface SwipebarTeaserItemView_GeneratedInjector {
  void injectSwipebarTeaserItemView(SwipebarTeaserItemView swipebarTeaserItemView);
}
