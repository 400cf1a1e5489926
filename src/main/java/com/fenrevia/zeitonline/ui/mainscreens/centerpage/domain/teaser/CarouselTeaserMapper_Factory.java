/*
 * Supplies CarouselTeaserMapper objects that take an Android Context, which is fetched from the
 * stored provider on each get() call and passed to newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarouselTeaserMapper_Factory implements Factory<CarouselTeaserMapper> {
  private final Provider<Context> contextProvider;

  public CarouselTeaserMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CarouselTeaserMapper get() {
    return newInstance(contextProvider.get());
  }

  public static CarouselTeaserMapper_Factory create(Provider<Context> contextProvider) {
    // Each call makes a separate factory; the provider is captured here but not called until
    // get().
    return new CarouselTeaserMapper_Factory(contextProvider);
  }

  /** Proxies {@link CarouselTeaserMapper#CarouselTeaserMapper}. */
  public static CarouselTeaserMapper newInstance(Context context) {
    return new CarouselTeaserMapper(context);
  }
}
