/*
 * Keeps BookmarkViewModel's fully qualified class name as a public static string beside a field of
 * that type.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

public final class BookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BookmarkViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel";
}
