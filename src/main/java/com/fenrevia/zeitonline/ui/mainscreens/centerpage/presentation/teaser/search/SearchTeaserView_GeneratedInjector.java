/*
 * Declares the single hook that hands a SearchTeaserView its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search;

public interface SearchTeaserView_GeneratedInjector {
  void injectSearchTeaserView(SearchTeaserView searchTeaserView);
}
