/*
 * Keeps ArticleGiftViewModel's fully qualified class name, package included, as a public static
 * string beside a static field of that type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

public final class ArticleGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticleGiftViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel";
}
