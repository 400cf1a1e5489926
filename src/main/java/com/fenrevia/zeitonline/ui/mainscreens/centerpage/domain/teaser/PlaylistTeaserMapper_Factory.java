/*
 * Creates PlaylistTeaserMapper objects whose only dependency is an ImageMapper. The ImageMapper
 * comes from a provider that is stored at construction and called once per get().
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;

import dagger.internal.Factory;

public final class PlaylistTeaserMapper_Factory implements Factory<PlaylistTeaserMapper> {
  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  public PlaylistTeaserMapper_Factory(
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public PlaylistTeaserMapper get() {
    // The ImageMapper is fetched at call time, so the factory itself never holds a mapper
    // instance.
    return newInstance(imageMapperProvider.get());
  }

  public static PlaylistTeaserMapper_Factory create(
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    // Returns a new factory wrapping the given provider on every call.
    return new PlaylistTeaserMapper_Factory(imageMapperProvider);
  }

  /** Proxies {@link PlaylistTeaserMapper#PlaylistTeaserMapper}. */
  public static PlaylistTeaserMapper newInstance(ImageMapper imageMapper) {
    return new PlaylistTeaserMapper(imageMapper);
  }
}
