/*
 * Stores a static BookmarkViewModel-typed field and that class's fully qualified name as a
 * non-final string.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

public final class BookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BookmarkViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel";
}
