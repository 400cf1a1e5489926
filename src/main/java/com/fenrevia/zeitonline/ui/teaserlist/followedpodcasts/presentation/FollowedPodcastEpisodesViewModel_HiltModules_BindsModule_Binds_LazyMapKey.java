package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation;

/**
 * Holds the lazy class key name of the {@link FollowedPodcastEpisodesViewModel} binding.
 */
public final class FollowedPodcastEpisodesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FollowedPodcastEpisodesViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name; renaming or moving the class without
   * updating this string breaks the map lookup.
   */
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation.FollowedPodcastEpisodesViewModel";
}
