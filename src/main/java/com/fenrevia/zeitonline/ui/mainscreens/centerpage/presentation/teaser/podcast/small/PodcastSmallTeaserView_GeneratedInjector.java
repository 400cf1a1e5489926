/*
 * Declares one method for supplying a PodcastSmallTeaserView with its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small;

public interface PodcastSmallTeaserView_GeneratedInjector {
  void injectPodcastSmallTeaserView(PodcastSmallTeaserView podcastSmallTeaserView);
}
