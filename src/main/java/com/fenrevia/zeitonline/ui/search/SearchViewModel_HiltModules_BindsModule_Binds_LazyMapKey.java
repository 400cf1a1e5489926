/*
 * Names SearchViewModel as the string key for the binds-module map entry.
 */
package com.fenrevia.zeitonline.ui.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.search.SearchViewModel";

  static SearchViewModel keepFieldType;
}
