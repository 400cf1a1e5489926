/*
 * Keeps MenuViewModel's fully qualified class name as a string beside a static field of that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu;

public final class MenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MenuViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel";
}
