/*
 * Stores a static ArticleActionsMenuViewModel-typed field and that class's fully qualified name,
 * kept in a public static string that is not final.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

public final class ArticleActionsMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ArticleActionsMenuViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel";
}
