/*
 * Names PodcastEpisodesViewModel as the string key for the binds-module map entry, with a typed
 * field naming the class.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

public final class PodcastEpisodesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesViewModel";

  static PodcastEpisodesViewModel keepFieldType;
}
