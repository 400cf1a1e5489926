/*
 * Builds CellFollowListMapper objects, a new one on each get call, through one shared factory
 * instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class CellFollowListMapper_Factory implements Factory<CellFollowListMapper> {
  @Override
  public CellFollowListMapper get() {
    return newInstance();
  }

  public static CellFollowListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CellFollowListMapper newInstance() {
    return new CellFollowListMapper();
  }

  /**
   * Java initializes this holder class, and so INSTANCE, only when create first reads it.
   */
  private static final class InstanceHolder {
    static final CellFollowListMapper_Factory INSTANCE = new CellFollowListMapper_Factory();
  }
}
