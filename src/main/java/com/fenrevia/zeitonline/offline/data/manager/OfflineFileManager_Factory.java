/*
 * Supplies OfflineFileManager objects for Dagger, holding a Context provider and resolving it only
 * inside get.
 */
package com.fenrevia.zeitonline.offline.data.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineFileManager_Factory implements Factory<OfflineFileManager> {
  private final Provider<Context> contextProvider;

  public OfflineFileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineFileManager get() {
    return newInstance(contextProvider.get());
  }

  public static OfflineFileManager_Factory create(Provider<Context> contextProvider) {
    return new OfflineFileManager_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it bypasses any provider and builds one
   * new instance.
   */
  public static OfflineFileManager newInstance(Context context) {
    return new OfflineFileManager(context);
  }
}
