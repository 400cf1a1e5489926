/*
 * Names StoryViewModel as the string key for the binds-module lazy class-keyed map entry, with a
 * typed field naming the class.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

public final class StoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.mainscreens.story.StoryViewModel";

  static StoryViewModel keepFieldType;
}
