/*
 * Declares a single injectFollowingTypeContextMenuDialogFragment method, which takes the fragment
 * and returns nothing.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followingtype;

public interface FollowingTypeContextMenuDialogFragment_GeneratedInjector {
  void injectFollowingTypeContextMenuDialogFragment(
      FollowingTypeContextMenuDialogFragment followingTypeContextMenuDialogFragment);
}
