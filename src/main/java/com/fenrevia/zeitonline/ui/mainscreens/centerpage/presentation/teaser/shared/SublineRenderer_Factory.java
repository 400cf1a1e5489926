/*
 * Dagger factory for SublineRenderer, which needs no dependencies. create always returns the same
 * shared factory, while get and newInstance each build a new renderer.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared;

import dagger.internal.Factory;

public final class SublineRenderer_Factory implements Factory<SublineRenderer> {
  @Override
  public SublineRenderer get() {
    return newInstance();
  }

  public static SublineRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SublineRenderer newInstance() {
    return new SublineRenderer();
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance once, the first time create touches InstanceHolder.
     */
    private static final SublineRenderer_Factory INSTANCE = new SublineRenderer_Factory();
  }
}
