/*
 * Creates IconMapper instances, which need no dependencies. create always returns one shared
 * factory, yet every get still builds a new IconMapper.
 */
package com.fenrevia.zeitonline.shared;

import dagger.internal.Factory;

public final class IconMapper_Factory implements Factory<IconMapper> {
  @Override
  public IconMapper get() {
    return newInstance();
  }

  public static IconMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IconMapper newInstance() {
    return new IconMapper();
  }

  /**
   * The nested holder class creates the shared factory on first use of create, through the JVM's
   * lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final IconMapper_Factory INSTANCE = new IconMapper_Factory();
  }
}
