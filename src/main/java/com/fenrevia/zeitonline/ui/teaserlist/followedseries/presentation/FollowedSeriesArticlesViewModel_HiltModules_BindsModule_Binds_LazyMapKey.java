package com.fenrevia.zeitonline.ui.teaserlist.followedseries.presentation;

/**
 * Holds the lazy class key name of the {@link FollowedSeriesArticlesViewModel} binding.
 */
public final class FollowedSeriesArticlesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FollowedSeriesArticlesViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name; renaming or moving the class without
   * updating this string breaks the map lookup.
   */
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.teaserlist.followedseries.presentation.FollowedSeriesArticlesViewModel";
}
