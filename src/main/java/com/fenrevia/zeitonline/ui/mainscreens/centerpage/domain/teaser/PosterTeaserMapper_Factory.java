/*
 * Dagger factory for PosterTeaserMapper. Each get() asks the provider for an ImageMapper, then
 * passes it to newInstance. Whether that ImageMapper is shared or new each time is set by the
 * provider. The constructor is private, so instances come only from create.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PosterTeaserMapper_Factory implements Factory<PosterTeaserMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private PosterTeaserMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public PosterTeaserMapper get() {
    return newInstance(imageMapperProvider.get());
  }

  public static PosterTeaserMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new PosterTeaserMapper_Factory(imageMapperProvider);
  }

  /**
   * Builds the mapper from a given ImageMapper directly, without a provider.
   */
  public static PosterTeaserMapper newInstance(ImageMapper imageMapper) {
    return new PosterTeaserMapper(imageMapper);
  }
}
