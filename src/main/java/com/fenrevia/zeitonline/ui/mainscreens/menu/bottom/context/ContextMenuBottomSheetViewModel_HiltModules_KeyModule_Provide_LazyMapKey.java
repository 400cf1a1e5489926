/*
 * Stores a static ContextMenuBottomSheetViewModel-typed field and that class's fully qualified
 * name, package included, in a public static string that is not final.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

public final class ContextMenuBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ContextMenuBottomSheetViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context.ContextMenuBottomSheetViewModel";
}
