/*
 * Creates SystemCurrentTimeProvider objects, which need no dependencies.
 */
package com.fenrevia.zeitonline.util;

import dagger.internal.Factory;

public final class SystemCurrentTimeProvider_Factory implements Factory<SystemCurrentTimeProvider> {
  @Override
  public SystemCurrentTimeProvider get() {
    return newInstance();
  }

  public static SystemCurrentTimeProvider_Factory create() {
    // Returns the one shared factory, which the holder class creates when create is first called.
    // Each get or newInstance call still builds a new provider object.
    return InstanceHolder.INSTANCE;
  }

  public static SystemCurrentTimeProvider newInstance() {
    return new SystemCurrentTimeProvider();
  }

  private static final class InstanceHolder {
    private static final SystemCurrentTimeProvider_Factory INSTANCE = new SystemCurrentTimeProvider_Factory();
  }
}
