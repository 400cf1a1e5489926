/*
 * Declares the hook a component uses to inject members into a FollowedPodcastEpisodesFragment.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation;

public interface FollowedPodcastEpisodesFragment_GeneratedInjector {
  void injectFollowedPodcastEpisodesFragment(FollowedPodcastEpisodesFragment followedPodcastEpisodesFragment);
}
