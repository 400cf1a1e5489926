/*
 * Stores a static WebViewModel-typed field with that class's fully qualified name as text.
 */
package com.fenrevia.zeitonline.shared.web;

public final class WebViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WebViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.shared.web.WebViewModel";
}
