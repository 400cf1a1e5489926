/*
 * Builds a StripeTeaserMapper from providers of a super-title mapper, an image mapper and an audio
 * teaser mapper. create stores the three providers in a new factory. Each get resolves them in
 * that order and passes the results to newInstance, which calls the constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StripeTeaserMapper_Factory implements Factory<StripeTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  /**
   * Only references are kept here, so no dependency is created until get is called.
   */
  public StripeTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public StripeTeaserMapper get() {
    // Each call yields a new StripeTeaserMapper; if a provider fails, the providers after it are
    // skipped and nothing is returned.
    return newInstance(superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static StripeTeaserMapper_Factory create(
      Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new StripeTeaserMapper_Factory(superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /**
   * The argument order must match the constructor, with the super-title mapper first, then the
   * image mapper, then the audio teaser mapper.
   */
  public static StripeTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper, AudioTeaserMapper audioTeaserMapper) {
    return new StripeTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
