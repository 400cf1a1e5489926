/*
 * Produces AudioPosterTeaserMapper objects wired with a SuperTitleMapper, an ImageMapper and an
 * AudioTeaserMapper. The three providers arrive through create() or the public constructor and are
 * kept in final fields. They are resolved only when get() is called, each once per call, before
 * the results go to the static newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class AudioPosterTeaserMapper_Factory implements Factory<AudioPosterTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  private final javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  /**
   * Stores the providers without null checks, so a missing provider is only noticed when get()
   * dereferences it.
   */
  public AudioPosterTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public AudioPosterTeaserMapper get() {
    return newInstance(
        superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static AudioPosterTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    // Each call yields a separate factory instance.
    return new AudioPosterTeaserMapper_Factory(
        superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /** Proxies {@link AudioPosterTeaserMapper#AudioPosterTeaserMapper}. */
  public static AudioPosterTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper,
      AudioTeaserMapper audioTeaserMapper) {
    // Callers that already hold the dependencies can use this directly and skip the providers
    // entirely.
    return new AudioPosterTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
