/*
 * Keeps TeaserListViewModel's fully qualified class name, package included, as a public static
 * string beside a static field of that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

public final class TeaserListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeaserListViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel";
}
