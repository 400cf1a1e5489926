/*
 * Keeps HomeViewModel's fully qualified class name as a public static string beside a field of
 * that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel";
}
