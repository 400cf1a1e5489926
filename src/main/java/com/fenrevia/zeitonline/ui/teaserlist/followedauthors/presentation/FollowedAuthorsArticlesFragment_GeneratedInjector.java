/*
 * Declares the method through which Dagger injects dependencies into a
 * FollowedAuthorsArticlesFragment.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedauthors.presentation;

public interface FollowedAuthorsArticlesFragment_GeneratedInjector {
  void injectFollowedAuthorsArticlesFragment(FollowedAuthorsArticlesFragment fragment);
}
