/*
 * Sets the AudioUtil field of a SquareCompactTeaserView from a provider kept since construction,
 * fetching a value on every injectMembers call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.squarecompact;

import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareCompactTeaserView_MembersInjector implements MembersInjector<SquareCompactTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  public SquareCompactTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider) {
    this.audioUtilProvider = audioUtilProvider;
  }

  /**
   * Returns a new injector each time; the provider is stored without a null check, so a null one
   * fails only when injectMembers runs.
   */
  public static MembersInjector<SquareCompactTeaserView> create(
      Provider<AudioUtil> audioUtilProvider) {
    return new SquareCompactTeaserView_MembersInjector(audioUtilProvider);
  }

  @Override
  public void injectMembers(SquareCompactTeaserView instance) {
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  public static void injectAudioUtil(SquareCompactTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }
}
