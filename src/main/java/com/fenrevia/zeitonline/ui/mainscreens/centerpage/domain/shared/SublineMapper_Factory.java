/*
 * Produces SublineMapper objects for Dagger. create() returns one lazily built, shared factory,
 * while every get() call goes through newInstance() and constructs a brand-new mapper, so no
 * mapper instance is cached here.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared;

import dagger.internal.Factory;

public final class SublineMapper_Factory implements Factory<SublineMapper> {
  @Override
  public SublineMapper get() {
    return newInstance();
  }

  public static SublineMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SublineMapper newInstance() {
    return new SublineMapper();
  }

  private static final class InstanceHolder {
    private static final SublineMapper_Factory INSTANCE = new SublineMapper_Factory();
  }
}
