/*
 * Supplies AudioListMapper objects that need an Android Context. The Context provider is stored
 * and queried once per get(), so each mapper receives whatever Context the provider returns at
 * that moment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioListMapper_Factory implements Factory<AudioListMapper> {
  private final Provider<Context> contextProvider;

  public AudioListMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioListMapper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a fresh factory on each call; no instance is shared.
   */
  public static AudioListMapper_Factory create(Provider<Context> contextProvider) {
    return new AudioListMapper_Factory(contextProvider);
  }

  /** Proxies {@link AudioListMapper#AudioListMapper}. */
  public static AudioListMapper newInstance(Context context) {
    return new AudioListMapper(context);
  }
}
