/*
 * Builds dependency-free FilterTrackingManager objects. The create method returns one shared
 * factory, whose get, like newInstance, constructs a new manager on each call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model;

import dagger.internal.Factory;

public final class FilterTrackingManager_Factory implements Factory<FilterTrackingManager> {
  @Override
  public FilterTrackingManager get() {
    return newInstance();
  }

  public static FilterTrackingManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterTrackingManager newInstance() {
    return new FilterTrackingManager();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final FilterTrackingManager_Factory INSTANCE = new FilterTrackingManager_Factory();
  }
}
