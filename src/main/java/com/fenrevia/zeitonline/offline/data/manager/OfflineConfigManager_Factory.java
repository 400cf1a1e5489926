/*
 * Supplies OfflineConfigManager objects for Dagger from a single Context provider, resolving the
 * context only when get is called.
 */
package com.fenrevia.zeitonline.offline.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineConfigManager_Factory implements Factory<OfflineConfigManager> {
  private final Provider<Context> contextProvider;

  public OfflineConfigManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineConfigManager get() {
    // Each call creates a new OfflineConfigManager from whatever context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static OfflineConfigManager_Factory create(Provider<Context> contextProvider) {
    return new OfflineConfigManager_Factory(contextProvider);
  }

  public static OfflineConfigManager newInstance(Context context) {
    return new OfflineConfigManager(context);
  }
}
