/*
 * Supplies WideTeaserMapper instances that need the same three collaborators as the video variant:
 * super-title, subline and image mappers. Providers are captured at construction and left
 * untouched until get() runs, which resolves each one and forwards the results through newInstance
 * to the constructor. create is the static entry point for building the factory.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WideTeaserMapper_Factory implements Factory<WideTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<SublineMapper> sublineMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  public WideTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<SublineMapper> sublineMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.sublineMapperProvider = sublineMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public WideTeaserMapper get() {
    // Providers are resolved left to right on every call, so each get() builds a separate mapper.
    // If a provider throws, no mapper is built and the later providers are not asked.
    return newInstance(superTitleMapperProvider.get(), sublineMapperProvider.get(), imageMapperProvider.get());
  }

  public static WideTeaserMapper_Factory create(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<SublineMapper> sublineMapperProvider, Provider<ImageMapper> imageMapperProvider) {
    return new WideTeaserMapper_Factory(superTitleMapperProvider, sublineMapperProvider, imageMapperProvider);
  }

  public static WideTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      SublineMapper sublineMapper, ImageMapper imageMapper) {
    return new WideTeaserMapper(superTitleMapper, sublineMapper, imageMapper);
  }
}
