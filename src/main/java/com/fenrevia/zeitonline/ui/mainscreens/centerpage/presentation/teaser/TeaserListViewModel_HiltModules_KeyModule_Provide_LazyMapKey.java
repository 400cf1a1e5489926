/*
 * Stores a static TeaserListViewModel-typed field and that class's fully qualified name, package
 * included, as a public non-final string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

public final class TeaserListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeaserListViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel";
}
