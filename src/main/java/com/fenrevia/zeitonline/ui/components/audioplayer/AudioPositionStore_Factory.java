/*
 * Builds an AudioPositionStore from a Context provider: create wraps the provider, and each get
 * resolves a Context and passes it to newInstance, which calls the constructor.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPositionStore_Factory implements Factory<AudioPositionStore> {
  private final Provider<Context> contextProvider;

  public AudioPositionStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPositionStore get() {
    // Each call constructs a new store, and the provider is asked for a Context every time.
    return newInstance(contextProvider.get());
  }

  public static AudioPositionStore_Factory create(Provider<Context> contextProvider) {
    return new AudioPositionStore_Factory(contextProvider);
  }

  public static AudioPositionStore newInstance(Context context) {
    return new AudioPositionStore(context);
  }
}
