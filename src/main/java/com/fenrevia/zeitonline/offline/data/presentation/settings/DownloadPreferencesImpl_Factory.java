/*
 * Dagger factory that builds a DownloadPreferencesImpl from a Context provider: get asks the
 * provider for a Context on each call and passes it to newInstance, so each call yields a new
 * instance.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPreferencesImpl_Factory implements Factory<DownloadPreferencesImpl> {
  private final Provider<Context> contextProvider;

  public DownloadPreferencesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadPreferencesImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DownloadPreferencesImpl_Factory create(Provider<Context> contextProvider) {
    return new DownloadPreferencesImpl_Factory(contextProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a Context.
   */
  public static DownloadPreferencesImpl newInstance(Context context) {
    return new DownloadPreferencesImpl(context);
  }
}
