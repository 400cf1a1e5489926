/*
 * Provides HeadedTeaserAreaMapper objects that need no arguments. The factory is a lazily created
 * shared instance, and get() creates a fresh mapper on each call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class HeadedTeaserAreaMapper_Factory implements Factory<HeadedTeaserAreaMapper> {
  @Override
  public HeadedTeaserAreaMapper get() {
    return newInstance();
  }

  public static HeadedTeaserAreaMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Shared construction path, used by get() and available to direct callers.
   */
  public static HeadedTeaserAreaMapper newInstance() {
    return new HeadedTeaserAreaMapper();
  }

  private static final class InstanceHolder {
    private static final HeadedTeaserAreaMapper_Factory INSTANCE = new HeadedTeaserAreaMapper_Factory();
  }
}
