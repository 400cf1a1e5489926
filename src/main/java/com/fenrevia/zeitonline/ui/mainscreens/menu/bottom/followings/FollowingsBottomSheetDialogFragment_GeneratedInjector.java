/*
 * Declares the method a Hilt component implements to inject dependencies into a
 * FollowingsBottomSheetDialogFragment instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

public interface FollowingsBottomSheetDialogFragment_GeneratedInjector {
  void injectFollowingsBottomSheetDialogFragment(
      FollowingsBottomSheetDialogFragment followingsBottomSheetDialogFragment);
}
