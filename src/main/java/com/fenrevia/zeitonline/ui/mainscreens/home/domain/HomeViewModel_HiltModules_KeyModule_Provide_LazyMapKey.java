/*
 * Stores a static HomeViewModel-typed field and that class's fully qualified name as a non-final
 * string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel";
}
