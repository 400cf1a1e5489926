/*
 * Assembles AudioPlayerPlaylistTeaserMapper objects from three providers: a super title mapper, an
 * image mapper and an audio teaser mapper. The factory keeps these providers for its lifetime and
 * calls each one exactly once inside every get(), so one factory can hand out many mappers, each
 * built from newly requested dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class AudioPlayerPlaylistTeaserMapper_Factory
    implements Factory<AudioPlayerPlaylistTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  /**
   * By its own factory in this package, the AudioTeaserMapper obtained here depends on a
   * SuperTitleMapper and an ImageMapper.
   */
  private final javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider;

  public AudioPlayerPlaylistTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.audioTeaserMapperProvider = audioTeaserMapperProvider;
  }

  @Override
  public AudioPlayerPlaylistTeaserMapper get() {
    // Arguments are evaluated left to right, so the super title mapper is requested before the
    // image and audio teaser mappers. A provider that throws stops the call before the mapper is
    // constructed.
    return newInstance(
        superTitleMapperProvider.get(), imageMapperProvider.get(), audioTeaserMapperProvider.get());
  }

  public static AudioPlayerPlaylistTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<AudioTeaserMapper> audioTeaserMapperProvider) {
    return new AudioPlayerPlaylistTeaserMapper_Factory(
        superTitleMapperProvider, imageMapperProvider, audioTeaserMapperProvider);
  }

  /** Proxies {@link AudioPlayerPlaylistTeaserMapper#AudioPlayerPlaylistTeaserMapper}. */
  public static AudioPlayerPlaylistTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper,
      ImageMapper imageMapper,
      AudioTeaserMapper audioTeaserMapper) {
    return new AudioPlayerPlaylistTeaserMapper(superTitleMapper, imageMapper, audioTeaserMapper);
  }
}
