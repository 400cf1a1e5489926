/*
 * Builds a SmallPodcastTeaserMapper from three providers: a super-title mapper, an image mapper
 * and an audio teaser mapper. create wraps the providers in a new factory. get resolves each of
 * them and passes the three results to newInstance, which calls the constructor with them in that
 * order.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmallPodcastTeaserMapper_Factory implements Factory<SmallPodcastTeaserMapper> {
  private final Provider<SuperTitleMapper> superTitleMapperProvider;

  private final Provider<ImageMapper> imageMapperProvider;

  /**
   * AudioTeaserMapper comes from this same package, while the other two mappers are imported from
   * the shared package.
   */
  private final Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  public SmallPodcastTeaserMapper_Factory(Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public SmallPodcastTeaserMapper get() {
    // Every call resolves all three providers and builds a new mapper; whether the three
    // dependencies are shared between mappers is up to the providers.
    return newInstance(superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static SmallPodcastTeaserMapper_Factory create(
      Provider<SuperTitleMapper> superTitleMapperProvider,
      Provider<ImageMapper> imageMapperProvider,
      Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new SmallPodcastTeaserMapper_Factory(superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  public static SmallPodcastTeaserMapper newInstance(SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper, AudioTeaserMapper audioTeaserMapper) {
    return new SmallPodcastTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
