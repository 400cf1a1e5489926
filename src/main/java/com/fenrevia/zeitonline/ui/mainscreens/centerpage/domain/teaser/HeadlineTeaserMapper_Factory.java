/*
 * Builds HeadlineTeaserMapper objects from the same three dependencies as
 * ArticleTeaserMapper_Factory: a SuperTitleMapper, a SublineMapper and an ImageMapper. The
 * providers are captured at construction. On each get(), every provider is asked for one value,
 * and the three results go to the mapper's constructor in that order.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SublineMapper;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper;

import dagger.internal.Factory;

public final class HeadlineTeaserMapper_Factory implements Factory<HeadlineTeaserMapper> {
  private final javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider;

  private final javax.inject.Provider<SublineMapper> sublineMapperProvider;

  private final javax.inject.Provider<ImageMapper> imageMapperProvider;

  /**
   * Assignment only; a null provider here is not detected until get() calls it.
   */
  public HeadlineTeaserMapper_Factory(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<SublineMapper> sublineMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    this.superTitleMapperProvider = superTitleMapperProvider;
    this.sublineMapperProvider = sublineMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public HeadlineTeaserMapper get() {
    return newInstance(
        superTitleMapperProvider.get(), sublineMapperProvider.get(), imageMapperProvider.get());
  }

  public static HeadlineTeaserMapper_Factory create(
      javax.inject.Provider<SuperTitleMapper> superTitleMapperProvider,
      javax.inject.Provider<SublineMapper> sublineMapperProvider,
      javax.inject.Provider<ImageMapper> imageMapperProvider) {
    // Creates a new factory on each call. The provider objects themselves are passed by reference,
    // so they are shared with the caller that supplied them.
    return new HeadlineTeaserMapper_Factory(
        superTitleMapperProvider, sublineMapperProvider, imageMapperProvider);
  }

  /** Proxies {@link HeadlineTeaserMapper#HeadlineTeaserMapper}. */
  public static HeadlineTeaserMapper newInstance(
      SuperTitleMapper superTitleMapper, SublineMapper sublineMapper, ImageMapper imageMapper) {
    // Direct construction route for callers that already hold the three mappers.
    return new HeadlineTeaserMapper(superTitleMapper, sublineMapper, imageMapper);
  }
}
