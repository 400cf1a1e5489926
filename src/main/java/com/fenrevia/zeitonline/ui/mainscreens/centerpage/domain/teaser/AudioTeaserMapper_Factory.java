/*
 * Builds AudioTeaserMapper objects from a SuperTitleMapper and an ImageMapper reached through
 * providers. The AudioListItemMapper, AudioPlayerPlaylistTeaserMapper, AudioPosterTeaserMapper and
 * AudioTileTeaserMapper factories in this package each take an AudioTeaserMapper provider in turn.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class AudioTeaserMapper_Factory implements Factory<AudioTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  public AudioTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public AudioTeaserMapper get() {
    // Requests the super title mapper first, then the image mapper, one value each per call, and
    // returns a newly constructed mapper.
    return newInstance(superTitleMapperProvider.get(), imageMapperProvider.get());
  }

  public static AudioTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    // No instance is shared: every call wraps the two providers in a new factory.
    return new AudioTeaserMapper_Factory(superTitleMapperProvider, imageMapperProvider);
  }

  /** Proxies {@link AudioTeaserMapper#AudioTeaserMapper}. */
  public static AudioTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper, ImageMapper imageMapper) {
    return new AudioTeaserMapper(superTitleMapper, imageMapper);
  }
}
