/*
 * Hands Dagger SuperTitleMapper objects. The factory itself is a single shared instance, yet each
 * get() yields a new mapper.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared;

import dagger.internal.Factory;

public final class SuperTitleMapper_Factory implements Factory<SuperTitleMapper> {
  @Override
  public SuperTitleMapper get() {
    return newInstance();
  }

  public static SuperTitleMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuperTitleMapper newInstance() {
    return new SuperTitleMapper();
  }

  /**
   * JVM class initialization runs on the first read of INSTANCE, so create() builds the one
   * factory lazily.
   */
  private static final class InstanceHolder {
    private static final SuperTitleMapper_Factory INSTANCE = new SuperTitleMapper_Factory();
  }
}
