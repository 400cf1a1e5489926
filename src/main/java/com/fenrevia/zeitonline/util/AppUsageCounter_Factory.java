/*
 * Creates AppUsageCounter objects, which need no dependencies.
 */
package com.fenrevia.zeitonline.util;

import dagger.internal.Factory;

public final class AppUsageCounter_Factory implements Factory<AppUsageCounter> {
  @Override
  public AppUsageCounter get() {
    return newInstance();
  }

  public static AppUsageCounter_Factory create() {
    // The factory has no state, so every caller can share one instance. Each get still returns a
    // new counter.
    return InstanceHolder.INSTANCE;
  }

  public static AppUsageCounter newInstance() {
    return new AppUsageCounter();
  }

  private static final class InstanceHolder {
    private static final AppUsageCounter_Factory INSTANCE = new AppUsageCounter_Factory();
  }
}
