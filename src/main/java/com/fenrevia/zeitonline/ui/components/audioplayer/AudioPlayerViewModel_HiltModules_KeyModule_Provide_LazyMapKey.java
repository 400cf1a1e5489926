/*
 * Stores a static AudioPlayerViewModel-typed field along with that class's fully qualified name as
 * a public, non-final string.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

public final class AudioPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AudioPlayerViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel";
}
