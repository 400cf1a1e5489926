/*
 * Sets the single AudioUtil field of a CarouselTeaserView from a javax.inject Provider,
 * implementing Dagger's MembersInjector.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel;

import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselTeaserView_MembersInjector implements MembersInjector<CarouselTeaserView> {
  private final Provider<AudioUtil> audioUtilProvider;

  public CarouselTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider) {
    this.audioUtilProvider = audioUtilProvider;
  }

  public static MembersInjector<CarouselTeaserView> create(Provider<AudioUtil> audioUtilProvider) {
    return new CarouselTeaserView_MembersInjector(audioUtilProvider);
  }

  @Override
  public void injectMembers(CarouselTeaserView instance) {
    // The provider is asked again on every call and never null-checked, so a null provider throws
    // here rather than in the constructor.
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  public static void injectAudioUtil(CarouselTeaserView instance, AudioUtil audioUtil) {
    // Stores the value as given, null included.
    instance.audioUtil = audioUtil;
  }
}
