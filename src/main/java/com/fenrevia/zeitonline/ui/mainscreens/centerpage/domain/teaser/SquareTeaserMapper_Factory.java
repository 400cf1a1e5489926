/*
 * Builds SquareTeaserMapper objects from three providers: one for super titles, one for article
 * teasers and one for images. Each get() call takes one value from every provider and hands them
 * to newInstance, which calls the mapper constructor. create wraps the providers into a factory,
 * and newInstance lets callers that already hold the three mappers skip the providers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareTeaserMapper_Factory implements Factory<SquareTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<ArticleTeaserMapper> articleTeaserMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public SquareTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ArticleTeaserMapper> articleTeaserMapperProvider,
      Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.articleTeaserMapperProvider = articleTeaserMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public SquareTeaserMapper get() {
    // Providers are read in constructor-argument order: super title, article teaser, then image.
    // If one provider throws, construction stops before the later ones are asked. Whether the
    // mappers are shared or fresh is decided by the providers, not here.
    return newInstance(superTitleMapperProvider.get(), articleTeaserMapperProvider.get(), imageMapperProvider.get());
  }

  public static SquareTeaserMapper_Factory create(
      Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ArticleTeaserMapper> articleTeaserMapperProvider,
      Provider<ImageMapper> imageMapperProvider) {
    return new SquareTeaserMapper_Factory(superTitleMapperProvider, articleTeaserMapperProvider, imageMapperProvider);
  }

  public static SquareTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      ArticleTeaserMapper articleTeaserMapper, ImageMapper imageMapper) {
    return new SquareTeaserMapper(superTitleMapper, articleTeaserMapper, imageMapper);
  }
}
