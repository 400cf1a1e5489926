/*
 * Keeps FollowingsBottomSheetViewModel's fully qualified class name, package included, as a public
 * static string beside a static field of that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

public final class FollowingsBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FollowingsBottomSheetViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetViewModel";
}
