/*
 * Declares the hook through which a component injects the fields of a BookmarkFragment.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

public interface BookmarkFragment_GeneratedInjector {
  void injectBookmarkFragment(BookmarkFragment bookmarkFragment);
}
