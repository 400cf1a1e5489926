/*
 * Builds ArticleTeaserMapper objects from three collaborators: a SuperTitleMapper, a SublineMapper
 * and an ImageMapper, each reached through a javax.inject.Provider held by the factory. The
 * providers are stored at construction and are only queried when get() runs, so the dependencies
 * are requested anew on each get().
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class ArticleTeaserMapper_Factory implements Factory<ArticleTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<SublineMapper> sublineMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  public ArticleTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<SublineMapper> sublineMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.sublineMapperProvider = sublineMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public ArticleTeaserMapper get() {
    // Each call asks every provider once, left to right in argument order, then hands the results
    // to newInstance. If a provider was passed as null, the NullPointerException appears here
    // rather than in the constructor.
    return newInstance(
        superTitleMapperProvider.get(), sublineMapperProvider.get(), imageMapperProvider.get());
  }

  public static ArticleTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<SublineMapper> sublineMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    // Unlike the dependency-free factories, no instance is shared: each create() call returns a
    // new factory around the given providers.
    return new ArticleTeaserMapper_Factory(
        superTitleMapperProvider, sublineMapperProvider, imageMapperProvider);
  }

  /** Proxies {@link ArticleTeaserMapper#ArticleTeaserMapper}. */
  public static ArticleTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper, SublineMapper sublineMapper, ImageMapper imageMapper) {
    return new ArticleTeaserMapper(superTitleMapper, sublineMapper, imageMapper);
  }
}
