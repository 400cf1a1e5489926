/*
 * Stores a static FollowingsBottomSheetViewModel-typed field and that class's fully qualified
 * name, package included, in a public static string that is not final.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

public final class FollowingsBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FollowingsBottomSheetViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetViewModel";
}
