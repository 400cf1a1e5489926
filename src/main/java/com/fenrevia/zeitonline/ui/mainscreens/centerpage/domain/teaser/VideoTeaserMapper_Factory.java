/*
 * Produces VideoTeaserMapper objects wired with super-title, subline and image mappers. The
 * constructor only stores the three providers, and the work happens in get(), which asks each
 * provider once and passes the values to newInstance for the mapper constructor. create builds the
 * factory from providers, and newInstance serves callers that already hold concrete mappers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoTeaserMapper_Factory implements Factory<VideoTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<SublineMapper> sublineMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public VideoTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<SublineMapper> sublineMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.sublineMapperProvider = sublineMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public VideoTeaserMapper get() {
    // Every call yields a new VideoTeaserMapper. Dependencies are fetched in the order super
    // title, subline, image, which matches the constructor's parameter order.
    return newInstance(superTitleMapperProvider.get(), sublineMapperProvider.get(), imageMapperProvider.get());
  }

  public static VideoTeaserMapper_Factory create(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<SublineMapper> sublineMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    return new VideoTeaserMapper_Factory(superTitleMapperProvider, sublineMapperProvider, imageMapperProvider);
  }

  public static VideoTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      SublineMapper sublineMapper, ImageMapper imageMapper) {
    return new VideoTeaserMapper(superTitleMapper, sublineMapper, imageMapper);
  }
}
