/*
 * Declares the one method a component uses to fill a BookmarkAlertBottomDialogFragment's injected
 * members.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom;

public interface BookmarkAlertBottomDialogFragment_GeneratedInjector {
  void injectBookmarkAlertBottomDialogFragment(BookmarkAlertBottomDialogFragment bookmarkAlertBottomDialogFragment);
}
