/*
 * Gives a PodcastSmallTeaserView its AudioUtil from a single provider, which injectMembers reads
 * once per call before storing the result in the view.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small;

import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastSmallTeaserView_MembersInjector implements MembersInjector<PodcastSmallTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  public PodcastSmallTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider) {
    this.audioUtilProvider = audioUtilProvider;
  }

  public static MembersInjector<PodcastSmallTeaserView> create(
      Provider<AudioUtil> audioUtilProvider) {
    return new PodcastSmallTeaserView_MembersInjector(audioUtilProvider);
  }

  @Override
  public void injectMembers(PodcastSmallTeaserView instance) {
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  /**
   * Usable without a provider to set the field directly; any value, null included, is stored
   * unchanged and replaces what was there.
   */
  public static void injectAudioUtil(PodcastSmallTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }
}
