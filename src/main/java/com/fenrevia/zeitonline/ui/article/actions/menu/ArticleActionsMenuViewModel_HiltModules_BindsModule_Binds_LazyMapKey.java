/*
 * Holds ArticleActionsMenuViewModel's fully qualified name in a public static string, beside a
 * static field of that type that has no initializer.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

public final class ArticleActionsMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticleActionsMenuViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel";
}
