/*
 * Stores a static MenuViewModel-typed field with that class's fully qualified name as a public
 * string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu;

public final class MenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MenuViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel";
}
