/*
 * Declares the method through which Dagger injects dependencies into a
 * FollowedSeriesArticlesFragment.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedseries.presentation;

public interface FollowedSeriesArticlesFragment_GeneratedInjector {
  void injectFollowedSeriesArticlesFragment(FollowedSeriesArticlesFragment fragment);
}
