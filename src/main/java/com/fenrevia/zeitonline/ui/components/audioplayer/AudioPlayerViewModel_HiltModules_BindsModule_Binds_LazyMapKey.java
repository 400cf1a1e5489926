/*
 * Keeps AudioPlayerViewModel's fully qualified class name as a public static string, next to a
 * static field of that type.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

public final class AudioPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AudioPlayerViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel";
}
