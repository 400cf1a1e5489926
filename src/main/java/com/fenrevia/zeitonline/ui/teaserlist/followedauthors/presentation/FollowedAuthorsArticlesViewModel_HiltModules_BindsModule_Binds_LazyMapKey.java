package com.fenrevia.zeitonline.ui.teaserlist.followedauthors.presentation;

/**
 * Holds the lazy class key name of the {@link FollowedAuthorsArticlesViewModel} binding.
 */
public final class FollowedAuthorsArticlesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FollowedAuthorsArticlesViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name; renaming or moving the class without
   * updating this string breaks the map lookup.
   */
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.ui.teaserlist.followedauthors.presentation.FollowedAuthorsArticlesViewModel";
}
