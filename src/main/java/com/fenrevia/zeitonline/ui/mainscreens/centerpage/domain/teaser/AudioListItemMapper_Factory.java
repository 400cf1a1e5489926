/*
 * Creates AudioListItemMapper objects from a SuperTitleMapper, an ImageMapper and an
 * AudioTeaserMapper, each held as a javax.inject.Provider. Nothing is resolved when the factory is
 * built; get() draws one value from every provider and passes them to newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class AudioListItemMapper_Factory implements Factory<AudioListItemMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  /**
   * Supplies a mapper whose own factory, AudioTeaserMapper_Factory, needs a SuperTitleMapper and
   * an ImageMapper as well.
   */
  private final javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  public AudioListItemMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public AudioListItemMapper get() {
    // The order of the provider calls matches the constructor's parameter order: super title, then
    // image, then audio teaser mapper. Since the three types differ, two arguments cannot be
    // swapped without a compile error.
    return newInstance(
        superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static AudioListItemMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new AudioListItemMapper_Factory(
        superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /** Proxies {@link AudioListItemMapper#AudioListItemMapper}. */
  public static AudioListItemMapper newInstance(
      SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper,
      AudioTeaserMapper audioTeaserMapper) {
    return new AudioListItemMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
