/*
 * Builds a SquareCompactTeaserMapper from a super-title mapper, an image mapper and an audio
 * teaser mapper. These are the same three dependencies the podcast and stripe teaser factories
 * here take. get resolves the three providers in that order and hands the results to newInstance,
 * which calls the constructor. create only stores the providers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareCompactTeaserMapper_Factory implements Factory<SquareCompactTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  /**
   * Providers are kept unresolved, so building the factory triggers no lookups.
   */
  public SquareCompactTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public SquareCompactTeaserMapper get() {
    // A provider that throws ends the call before any mapper is built, and the providers after it
    // are not asked.
    return newInstance(superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static SquareCompactTeaserMapper_Factory create(
      Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new SquareCompactTeaserMapper_Factory(superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /**
   * Takes resolved instances, so a mapper can be built without any providers.
   */
  public static SquareCompactTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper, AudioTeaserMapper audioTeaserMapper) {
    return new SquareCompactTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
