/*
 * Supplies AudioTileTeaserMapper objects, combining a SuperTitleMapper, an ImageMapper and an
 * AudioTeaserMapper. Its dependency set and flow match the other audio teaser factories here. The
 * providers are captured once, then each get() asks all three for a value and forwards them to
 * newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class AudioTileTeaserMapper_Factory implements Factory<AudioTileTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  private final javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  /**
   * Only assigns the providers. Nothing is resolved until get(), so creating the factory does not
   * touch its dependencies.
   */
  public AudioTileTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public AudioTileTeaserMapper get() {
    // An exception thrown by any provider propagates out of get() before the mapper is
    // constructed.
    return newInstance(
        superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static AudioTileTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new AudioTileTeaserMapper_Factory(
        superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /** Proxies {@link AudioTileTeaserMapper#AudioTileTeaserMapper}. */
  public static AudioTileTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper,
      AudioTeaserMapper audioTeaserMapper) {
    // This static path lets callers supply the dependencies directly, without providers.
    return new AudioTileTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
