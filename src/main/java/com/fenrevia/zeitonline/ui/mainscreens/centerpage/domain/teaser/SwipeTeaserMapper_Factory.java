/*
 * Builds a SwipeTeaserMapper from a Context provider. Unlike the other teaser-mapper factories
 * here, it needs only a Context and no other mappers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeTeaserMapper_Factory implements Factory<SwipeTeaserMapper> {
  private final Provider<Context> contextProvider;

  public SwipeTeaserMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SwipeTeaserMapper get() {
    // Each get asks the provider for a Context and constructs a new mapper with it.
    return newInstance(contextProvider.get());
  }

  public static SwipeTeaserMapper_Factory create(Provider<Context> contextProvider) {
    return new SwipeTeaserMapper_Factory(contextProvider);
  }

  public static SwipeTeaserMapper newInstance(Context context) {
    return new SwipeTeaserMapper(context);
  }
}
