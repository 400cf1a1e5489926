/*
 * Stores a static ArticleGiftViewModel-typed field and that class's fully qualified name, package
 * included, as a public non-final string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

public final class ArticleGiftViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArticleGiftViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel";
}
