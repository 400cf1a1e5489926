/*
 * Names SearchViewModel as the string key for the key-module map entry.
 */
package com.fenrevia.zeitonline.ui.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.search.SearchViewModel";

  static SearchViewModel keepFieldType;
}
