/*
 * Names ContinueListeningViewModel as the string key for the key-module map entry, with a typed
 * field naming the class.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

public final class ContinueListeningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningViewModel";

  static ContinueListeningViewModel keepFieldType;
}
