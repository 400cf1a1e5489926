/*
 * Declares the entry point through which a PodcastEpisodesFragment receives its injected
 * dependencies.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

public interface PodcastEpisodesFragment_GeneratedInjector {
  void injectPodcastEpisodesFragment(PodcastEpisodesFragment podcastEpisodesFragment);
}
