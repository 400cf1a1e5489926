/*
 * Dagger factory that builds a SupertitleRenderer from a Context. The Context is taken from the
 * provider on each get call, so every call yields a new renderer bound to whatever that provider
 * currently supplies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupertitleRenderer_Factory implements Factory<SupertitleRenderer> {
  private final Provider<Context> contextProvider;

  public SupertitleRenderer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SupertitleRenderer get() {
    // The Context is resolved when get is called, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static SupertitleRenderer_Factory create(Provider<Context> contextProvider) {
    return new SupertitleRenderer_Factory(contextProvider);
  }

  public static SupertitleRenderer newInstance(Context context) {
    return new SupertitleRenderer(context);
  }
}
