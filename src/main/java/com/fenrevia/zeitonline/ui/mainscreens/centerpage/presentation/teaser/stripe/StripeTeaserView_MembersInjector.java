/*
 * Sets a StripeTeaserView's AudioUtil from a provider, calling get() each time injectMembers runs;
 * this AudioUtil is the type from the util package, not the util.audio one the other single-field
 * teaser injectors use.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.stripe;

import com.fenrevia.zeitonline.util.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StripeTeaserView_MembersInjector implements MembersInjector<StripeTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  public StripeTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider) {
    this.audioUtilProvider = audioUtilProvider;
  }

  public static MembersInjector<StripeTeaserView> create(Provider<AudioUtil> audioUtilProvider) {
    return new StripeTeaserView_MembersInjector(audioUtilProvider);
  }

  @Override
  public void injectMembers(StripeTeaserView instance) {
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  /**
   * Overwrites any earlier value, null included.
   */
  public static void injectAudioUtil(StripeTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }
}
