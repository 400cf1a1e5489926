/*
 * Keeps ContextMenuBottomSheetViewModel's fully qualified class name, package included, as a
 * public static string beside a static field of that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

public final class ContextMenuBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContextMenuBottomSheetViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context.ContextMenuBottomSheetViewModel";
}
