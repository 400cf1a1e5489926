/*
 * Supplies the KeyModule boolean to Dagger; get and provide both delegate to KeyModule.provide, so
 * the value is always true.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedseries.presentation;

import dagger.internal.Factory;

public final class FollowedSeriesArticlesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, since the factory holds no state.
   */
  public static FollowedSeriesArticlesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FollowedSeriesArticlesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers creating the instance until create first runs.
   */
  private static final class InstanceHolder {
    static final FollowedSeriesArticlesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowedSeriesArticlesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
