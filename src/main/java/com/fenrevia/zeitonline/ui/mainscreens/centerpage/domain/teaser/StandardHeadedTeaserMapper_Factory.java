/*
 * Supplies StandardHeadedTeaserMapper instances with a super-title mapper and an image mapper
 * drawn from two providers. get() resolves both providers and forwards the results to newInstance,
 * the one place that calls the constructor, and create is the static way to build the factory.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandardHeadedTeaserMapper_Factory implements Factory<StandardHeadedTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public StandardHeadedTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public StandardHeadedTeaserMapper get() {
    // Each call resolves both providers again and builds a new mapper. Argument order must match
    // the constructor, with the super title before the image.
    return newInstance(superTitleMapperProvider.get(), imageMapperProvider.get());
  }

  public static StandardHeadedTeaserMapper_Factory create(
      Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider) {
    return new StandardHeadedTeaserMapper_Factory(superTitleMapperProvider, imageMapperProvider);
  }

  public static StandardHeadedTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper) {
    return new StandardHeadedTeaserMapper(superTitleMapper, imageMapper);
  }
}
