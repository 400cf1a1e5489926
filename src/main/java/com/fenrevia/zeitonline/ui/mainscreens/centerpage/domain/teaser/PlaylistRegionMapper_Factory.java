/*
 * Supplies PlaylistRegionMapper objects that require an Android Context. The factory holds a
 * Context provider, queries it anew in every get(), and passes the result to newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRegionMapper_Factory implements Factory<PlaylistRegionMapper> {
  private final Provider<Context> contextProvider;

  public PlaylistRegionMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistRegionMapper get() {
    return newInstance(contextProvider.get());
  }

  public static PlaylistRegionMapper_Factory create(Provider<Context> contextProvider) {
    // Unlike the argument-free factories, no instance is shared here: each call wraps the provider
    // in a new factory.
    return new PlaylistRegionMapper_Factory(contextProvider);
  }

  /** Proxies {@link PlaylistRegionMapper#PlaylistRegionMapper}. */
  public static PlaylistRegionMapper newInstance(Context context) {
    return new PlaylistRegionMapper(context);
  }
}
