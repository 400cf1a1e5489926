/*
 * Names PodcastEpisodesViewModel as the string key for the key-module map entry, with a typed
 * field naming the class.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

public final class PodcastEpisodesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesViewModel";

  static PodcastEpisodesViewModel keepFieldType;
}
