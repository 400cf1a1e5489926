/*
 * Keeps WebViewModel's fully qualified class name as a string beside a static field of that type.
 */
package com.fenrevia.zeitonline.shared.web;

public final class WebViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WebViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.shared.web.WebViewModel";
}
