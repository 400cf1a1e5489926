/*
 * Declares the single method through which a BookmarkFragment has its fields injected.
 */
package com.fenrevia.zeitonline.ui.bookmark;

public interface BookmarkFragment_GeneratedInjector {
  void injectBookmarkFragment(BookmarkFragment bookmarkFragment);
}
